/*
 * Three constants naming preference scopes, with no behavior attached to them.
 */
package d.b.a.mode;

public enum PreferenceScope {
  DEFAULT_SHARED,
  ACTIVITY,
  FILE
}
