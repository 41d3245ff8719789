/*
 * Converts String values by casting them to String and passing them through copyString or
 * duplicateString. Both helpers return their argument, so every path, including decodeString and
 * serializeToString, yields the same instance.
 */
package d.b.a.a.basic;

import lib.prefs.core.conversion.base.ObjectConverterBase;

public class StringConverter extends ObjectConverterBase {

  @Override
  public Object serialize(final Object object) {
    return copyString((String) object);
  }

  @Override
  public Object decodeString(final String data) {
    return duplicateString(data);
  }

  @Override
  public Object deserialize(final Object data) {
    return duplicateString((String) data);
  }

  public String copyString(final String data) {
    return data;
  }

  @Override
  public String serializeToString(final Object data) {
    return copyString((String) data);
  }

  public String duplicateString(final String data) {
    return data;
  }
}
