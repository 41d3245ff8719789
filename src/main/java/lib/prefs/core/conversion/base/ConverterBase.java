/*
 * Fixes the stored type to Long, with 0L for an absent key; subclasses supply only the
 * conversions.
 */
package lib.prefs.core.conversion.base;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as Long.
 */
public abstract class ConverterBase<T> implements PreferenceConverter<T> {

  @Override
  public Class<?> getStoredType() {
    return Long.class;
  }

  @Override
  public Object getDefault() {
    return 0L;
  }

  /**
   * Returns the same 0L as getDefault.
   */
  public Long getNullValue() {
    return 0L;
  }
}
