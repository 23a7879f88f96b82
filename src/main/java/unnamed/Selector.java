/*
 * Holds an optional current selection and decides whether a proposed non-null selection is
 * accepted.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Selector<T> {
    @Nullable
    T getSelection();

    boolean accept(@NonNull T selection);
}
