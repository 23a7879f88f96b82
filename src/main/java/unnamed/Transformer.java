/*
 * Maps a non-null qs to another qs, or to null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Transformer {
    @Nullable
    qs transform(@NonNull qs content);
}
