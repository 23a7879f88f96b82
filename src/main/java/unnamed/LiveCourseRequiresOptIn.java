/*
 * Marks APIs whose callers must explicitly opt in, with the check kept in class files.
 */
package unnamed;

import androidx.annotation.RequiresOptIn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@RequiresOptIn
public @interface LiveCourseRequiresOptIn {
}
