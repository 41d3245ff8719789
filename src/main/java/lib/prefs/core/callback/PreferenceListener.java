/*
 * Callback that receives a preference's new value, already converted to its type.
 */
package lib.prefs.core.callback;

/**
 * Receives the converted value of a preference each time its key changes.
 */
public interface PreferenceListener<T> {
  void onValueChanged(T value);
}
