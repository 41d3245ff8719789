/*
 * Passes Boolean values through unchanged in both directions, so the stored value and the
 * in-memory value are identical.
 */
package d.b.a.a.basic;

import lib.prefs.core.conversion.base.GenericConverter;

public class BooleanConverter extends GenericConverter<Boolean> {

  @Override
  public Boolean serialize(final Boolean data) {
    return data;
  }

  @Override
  public Boolean deserialize(final Boolean data) {
    return data;
  }
}
