/*
 * Maps a stored type token to the matching SharedPreferences getter or Editor putter, so a caller
 * holding only a key, a Class and an Object can read or write without knowing the type at compile
 * time. Both methods compare the token by identity with the boxed wrapper classes and Set.class,
 * so any other token, including primitive ones such as boolean.class, throws
 * IllegalArgumentException. write only stages the value on the editor; the caller still has to
 * apply or commit it.
 */
package lib.prefs.core.util;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Reads and writes a SharedPreferences value by its stored type.
 */
public final class PreferenceAccessor {

  private PreferenceAccessor() {
  }

  public static Object read(final SharedPreferences prefs, final String key,
                            final Class<?> storedType, final Object defaultValue) {
    if (storedType == Boolean.class) {
      // For the four numeric and boolean types the default is unboxed, so a null defaultValue
      // throws NullPointerException, and a default of another boxed type throws
      // ClassCastException; for String and Set a null default is passed through.
      return prefs.getBoolean(key, (Boolean) defaultValue);
    } else if (storedType == Float.class) {
      return prefs.getFloat(key, (Float) defaultValue);
    } else if (storedType == Integer.class) {
      return prefs.getInt(key, (Integer) defaultValue);
    } else if (storedType == Long.class) {
      return prefs.getLong(key, (Long) defaultValue);
    } else if (storedType == String.class) {
      return prefs.getString(key, (String) defaultValue);
    } else if (storedType == Set.class) {
      // The cast is unchecked, so a Set holding non-String elements is not detected here.
      return prefs.getStringSet(key, (Set<String>) defaultValue);
    }
    throw new IllegalArgumentException("Unsupported stored type " + storedType);
  }

  public static void write(final SharedPreferences.Editor editor, final String key,
                           final Class<?> storedType, final Object value) {
    if (storedType == Boolean.class) {
      // As in read, a null value for the unboxed types throws NullPointerException before anything
      // is staged.
      editor.putBoolean(key, (Boolean) value);
    } else if (storedType == Float.class) {
      editor.putFloat(key, (Float) value);
    } else if (storedType == Integer.class) {
      editor.putInt(key, (Integer) value);
    } else if (storedType == Long.class) {
      editor.putLong(key, (Long) value);
    } else if (storedType == String.class) {
      editor.putString(key, (String) value);
    } else if (storedType == Set.class) {
      editor.putStringSet(key, (Set<String>) value);
    } else {
      throw new IllegalArgumentException("Unsupported stored type " + storedType);
    }
  }
}
