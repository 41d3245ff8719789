/*
 * Subclasses add a Set-taking serialize overload and deserializeToSet beside the interface
 * methods. getStoredType makes the accessor use the string-set form of SharedPreferences, and
 * getDefault returns null.
 */
package lib.prefs.core.conversion.base;

import java.util.Set;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Base of converters stored as a Set of strings; an absent value reads as null.
 */
public abstract class SetConverterBase implements PreferenceConverter<Object> {

  public abstract Object serialize(Set data);

  public abstract Set deserializeToSet(Object object);

  @Override
  public Class<?> getStoredType() {
    return Set.class;
  }

  @Override
  public Object getDefault() {
    return null;
  }
}
