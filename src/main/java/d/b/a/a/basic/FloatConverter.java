/*
 * Passes Float values through unchanged in both directions, returning the same object it receives.
 */
package d.b.a.a.basic;

import lib.prefs.core.conversion.base.TypedConverter;

public class FloatConverter extends TypedConverter<Float> {

  @Override
  public Float serialize(final Float data) {
    return data;
  }

  @Override
  public Float deserialize(final Float data) {
    return data;
  }
}
