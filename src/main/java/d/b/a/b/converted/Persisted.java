/*
 * Runtime-visible annotation for types or methods that carries a required WriteMode, which
 * reflection can read.
 */
package d.b.a.b.converted;

import d.b.a.mode.WriteMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Persisted {
  WriteMode mode();
}
