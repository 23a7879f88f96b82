package com.vallenix.android.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field filled from the route's query parameter (or intent extra) of the same name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestParam {
    /** The parameter name; empty means the field's name. */
    String value() default "";

    /** Another name the parameter may come under. */
    String alternate() default "";
}
