/*
 * A single-method hook that turns a float into non-null display text.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface FloatFormatter {
    @NonNull
    String format(float value);
}
