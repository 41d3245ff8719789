/*
 * Runtime retention is needed because the proxy reads the key with getAnnotation on each call;
 * every proxied method must carry it.
 */
package d.b.a.b.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The preference key that a method reads, writes or listens to.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface KeyedPreference {
  String key();
}
