/*
 * Contract between a preference's Java type and its SharedPreferences form. serialize runs before
 * writing and deserialize after reading; getStoredType picks the accessor, and getDefault is used
 * for absent keys.
 */
package lib.prefs.core.conversion;

/**
 * Converts a value to the type stored in SharedPreferences and back.
 */
public interface PreferenceConverter<T> {
  Object serialize(T data);

  Object deserialize(T data);

  /**
   * One of Boolean, Float, Integer, Long, String or Set: the SharedPreferences type written.
   */
  Class<?> getStoredType();

  /**
   * The stored value read when the key is absent.
   */
  Object getDefault();
}
