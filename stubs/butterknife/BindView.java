/*
 * Stand-in for butterknife.BindView (butterknife-annotations). This code base writes @BindView with
 * no value, which the real annotation does not allow (its value is required), so the real
 * butterknife-annotations jar is excluded in pom.xml and this annotation makes the value optional.
 * Views are bound at run time by ButterKnife.bind through the X_ViewBinding classes, which look the
 * ids up themselves.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    /** View ID to which the field will be bound; optional here. */
    int value() default -1;
}
