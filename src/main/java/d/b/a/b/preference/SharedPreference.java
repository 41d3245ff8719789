/*
 * Type annotation with a required name and a FileMode that defaults to MODE_PRIVATE, retained for
 * runtime reflection.
 */
package d.b.a.b.preference;

import d.b.a.mode.FileMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SharedPreference {
    String name();
    FileMode mode() default FileMode.MODE_PRIVATE;
}
