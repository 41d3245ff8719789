/*
 * Maps a Double to its long bit pattern and back, so a round trip restores exactly the same bits.
 */
package d.b.a.a.converter;

import lib.prefs.core.conversion.base.ConverterBase;

/**
 * Stores a double as its raw long bits.
 */
public class DoubleBitsConverter extends ConverterBase {

  public Double toDouble(final Long bitRep) {
    return Double.longBitsToDouble(bitRep);
  }

  /**
   * Raw bits keep each NaN's exact pattern; for example, 1.0 gives 0x3FF0000000000000.
   */
  public Long toLongBits(final Double value) {
    return Double.doubleToRawLongBits(value);
  }

  @Override
  public Object serialize(final Object data) {
    return toLongBits((Double) data);
  }

  @Override
  public Object deserialize(final Object data) {
    return toDouble((Long) data);
  }
}
