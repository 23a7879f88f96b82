/*
 * Stand-in for butterknife.OnClick (butterknife-annotations, which pom.xml excludes; see BindView).
 * This code base writes @OnClick with no ids, which the real annotation does not allow, so the ids
 * are optional here. Clicks are bound at run time by the X_ViewBinding classes.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    /** View IDs to which the method will be bound; optional here. */
    int[] value() default {};
}
