/*
 * Marker annotation for types and methods, kept in class files but not readable through runtime
 * reflection; both flags default to false.
 */
package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
@EmulatedSerializable
public @interface EmulatedSerializable
{
    boolean serializable() default false;

    boolean emulated() default false;
}
