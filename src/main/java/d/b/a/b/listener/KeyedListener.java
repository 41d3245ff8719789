/*
 * Method annotation that names a preference key through its required key element and is kept for
 * reflective lookup at runtime.
 */
package d.b.a.b.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicate the key of the listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface KeyedListener {
  String key();
}
