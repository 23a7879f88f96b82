package unnamed;

import androidx.annotation.NonNull;

/**
 * Implementations must never return null, as the annotation requires.
 */
public interface ViewModelStoreOwner {
    @NonNull
    ViewModelStore getViewModelStore();
}
