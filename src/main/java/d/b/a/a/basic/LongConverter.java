/*
 * Passes Long values through unchanged in both directions, returning the same object it receives.
 */
package d.b.a.a.basic;

import lib.prefs.core.conversion.base.ConverterBase;

public class LongConverter extends ConverterBase<Long> {

  @Override
  public Long serialize(final Long data) {
    return data;
  }

  @Override
  public Long deserialize(final Long data) {
    return data;
  }
}
