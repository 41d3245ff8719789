/*
 * Maps a Java type, or an explicit ListenerConverter annotation, to a new PreferenceConverter
 * instance on every call; nothing is cached. An annotation always wins over the type.
 * PreferenceFactory passes a null annotation, so there the type alone decides.
 */
package lib.prefs.core.util;

import android.net.Uri;

import d.b.a.a.basic.BooleanConverter;
import d.b.a.a.basic.FloatConverter;
import d.b.a.a.basic.IntegerConverter;
import d.b.a.a.basic.LongConverter;
import d.b.a.a.basic.SetConverter;
import d.b.a.a.basic.StringConverter;
import d.b.a.a.converter.DateLongConverter;
import d.b.a.a.converter.DoubleBitsConverter;
import d.b.a.a.converter.EnumConverter;
import d.b.a.a.converter.UriConverter;
import d.b.a.b.listener.ListenerConverter;
import lib.prefs.core.conversion.PreferenceConverter;

import java.util.Date;
import java.util.Set;

public final class ConverterFactory {

  private ConverterFactory() {
  }

  /**
   * The annotation's converter when one is given, else the converter for the type, primitive or
   * boxed. Any other type throws IllegalArgumentException.
   */
  public static PreferenceConverter create(final Class<?> type,
                                           final ListenerConverter annotation) {
    if (annotation != null) {
      try {
        // The annotation's class needs an accessible no-argument constructor; a reflective failure
        // is rethrown as IllegalArgumentException naming the class.
        return annotation.converter().newInstance();
      } catch (final ReflectiveOperationException e) {
        throw new IllegalArgumentException("Cannot create " + annotation.converter(), e);
      }
    }
    // Primitive and boxed types share a converter, so int and Integer both give IntegerConverter.
    if (type == boolean.class || type == Boolean.class) {
      return new BooleanConverter();
    } else if (type == float.class || type == Float.class) {
      return new FloatConverter();
    } else if (type == int.class || type == Integer.class) {
      return new IntegerConverter();
    } else if (type == long.class || type == Long.class) {
      return new LongConverter();
    } else if (type == double.class || type == Double.class) {
      // SharedPreferences has no double type of its own, so double and Double go through
      // DoubleBitsConverter.
      return new DoubleBitsConverter();
    } else if (type == String.class) {
      return new StringConverter();
    } else if (Set.class.isAssignableFrom(type)) {
      return new SetConverter();
    } else if (type == Date.class) {
      return new DateLongConverter();
    } else if (type == Uri.class) {
      return new UriConverter();
    } else if (type.isEnum()) {
      // The concrete enum class is handed to the converter.
      return new EnumConverter((Class<? extends Enum>) type);
    }
    // Reached for any type not listed, such as List or a custom class.
    throw new IllegalArgumentException("No converter for " + type);
  }
}
