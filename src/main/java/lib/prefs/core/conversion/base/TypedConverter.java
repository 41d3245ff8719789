/*
 * Fixes the stored type to Float, with 0f for an absent key; subclasses supply the conversions.
 */
package lib.prefs.core.conversion.base;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as Float.
 */
public abstract class TypedConverter<T> implements PreferenceConverter<T> {

  @Override
  public Class<?> getStoredType() {
    return Float.class;
  }

  @Override
  public Object getDefault() {
    return 0f;
  }
}
