/*
 * Stores an Android Uri as its string form and parses it back with Uri.parse; null stays null in
 * both directions.
 */
package d.b.a.a.converter;

import android.net.Uri;

import lib.prefs.core.conversion.base.ObjectConverterBase;

public class UriConverter extends ObjectConverterBase {

  @Override
  public Object serialize(final Object data) {
    return toUriString((Uri) data);
  }

  @Override
  public Object decodeString(final String data) {
    return parseUri(data);
  }

  public String toUriString(final Uri data) {
    return data == null ? null : data.toString();
  }

  /**
   * The null check comes first because Uri.parse throws when given a null string.
   */
  public Uri parseUri(final String data) {
    return data == null ? null : Uri.parse(data);
  }

  @Override
  public Object deserialize(final Object data) {
    return parseUri((String) data);
  }

  @Override
  public String serializeToString(final Object data) {
    return toUriString((Uri) data);
  }
}
