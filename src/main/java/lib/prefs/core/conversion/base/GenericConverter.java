/*
 * Fixes the stored type to Boolean, with false for an absent key, and leaves serialize and
 * deserialize to subclasses.
 */
package lib.prefs.core.conversion.base;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as Boolean.
 */
public abstract class GenericConverter<T> implements PreferenceConverter<T> {

  @Override
  public Class<?> getStoredType() {
    return Boolean.class;
  }

  @Override
  public Object getDefault() {
    return false;
  }
}
