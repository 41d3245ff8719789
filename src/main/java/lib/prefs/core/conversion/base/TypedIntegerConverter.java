/*
 * Fixes the stored type to Integer, with 0 for an absent key; subclasses supply serialize and
 * deserialize.
 */
package lib.prefs.core.conversion.base;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as Integer.
 */
public abstract class TypedIntegerConverter<T> implements PreferenceConverter<T> {

  @Override
  public Class<?> getStoredType() {
    return Integer.class;
  }

  @Override
  public Object getDefault() {
    return 0;
  }
}
