/*
 * Subclasses implement decodeString and serializeToString alongside serialize and deserialize.
 * getStoredType makes the accessor read and write a String, and getDefault returns null.
 */
package lib.prefs.core.conversion.base;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as String; an absent value reads as null.
 */
public abstract class ObjectConverterBase implements PreferenceConverter<Object> {

  public abstract Object decodeString(String data);

  public abstract String serializeToString(Object data);

  @Override
  public Class<?> getStoredType() {
    return String.class;
  }

  @Override
  public Object getDefault() {
    return null;
  }
}
