/*
 * Passes Integer values through unchanged in both directions, returning the same object that it
 * receives.
 */
package d.b.a.a.basic;

import lib.prefs.core.conversion.base.TypedIntegerConverter;

public class IntegerConverter extends TypedIntegerConverter<Integer> {

  @Override
  public Integer serialize(final Integer data) {
    return data;
  }

  @Override
  public Integer deserialize(final Integer data) {
    return data;
  }
}
