/*
 * Stores an enum constant as its name and rebuilds it with Enum.valueOf on the enum class given to
 * the constructor; null maps to null in both directions.
 */
package d.b.a.a.converter;

import lib.prefs.core.conversion.base.ObjectConverterBase;

public class EnumConverter extends ObjectConverterBase {

  private final Class<? extends Enum> enumType;

  public EnumConverter(final Class<? extends Enum> enumType) {
    this.enumType = enumType;
  }

  @Override
  public Object serialize(final Object data) {
    return toName((Enum) data);
  }

  @Override
  public Object decodeString(final String data) {
    return toEnum(data);
  }

  public String toName(final Enum data) {
    return data == null ? null : data.name();
  }

  /**
   * Enum.valueOf throws IllegalArgumentException when the stored name matches no constant of
   * enumType, as happens after a constant is renamed.
   */
  public Enum toEnum(final String data) {
    return data == null ? null : Enum.valueOf(enumType, data);
  }

  @Override
  public Object deserialize(final Object data) {
    return toEnum((String) data);
  }

  @Override
  public String serializeToString(final Object data) {
    return toName((Enum) data);
  }
}
