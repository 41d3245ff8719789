package d.b.a.a.converter;

import java.util.Date;

import lib.prefs.core.conversion.base.ConverterBase;

/**
 * Stores a {@link Date} as its time in milliseconds. {@code Long.MIN_VALUE} stands for a null date.
 */
public class DateLongConverter extends ConverterBase {

  public Long toLong(final Date date) {
    return date == null ? Long.MIN_VALUE : date.getTime();
  }

  @Override
  public Object serialize(final Object data) {
    return toLong((Date) data);
  }

  public Date toDate(final Long data) {
    // Long.MIN_VALUE reads back as null, so a real date at exactly that millisecond also becomes
    // null.
    return data.longValue() == Long.MIN_VALUE ? null : new Date(data);
  }

  @Override
  public Object getDefault() {
    // The default is the null marker, so an absent value deserializes to null.
    return getNullValue();
  }

  @Override
  public Object deserialize(final Object data) {
    return toDate((Long) data);
  }

  @Override
  public Long getNullValue() {
    return Long.MIN_VALUE;
  }
}
