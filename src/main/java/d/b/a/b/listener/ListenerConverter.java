package d.b.a.b.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lib.prefs.core.conversion.PreferenceConverter;

/**
 * Indicate the listener converter to the value of preference.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ListenerConverter {
  // The proxy reads this from the register method; when absent, null is passed on.
  Class<? extends PreferenceConverter> converter();
}
