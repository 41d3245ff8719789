/*
 * Runtime retention lets PreferenceFactory read the id by reflection; the id names a resource read
 * in the getter's stored type.
 */
package d.b.a.b.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The resource id of a getter's default value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DefaultResource {
  int id();
}
