/*
 * Contract for objects that supply a non-null ViewModelStore.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;

public interface ViewModelStoreOwner {
    @NonNull
    ViewModelStore getViewModelStore();
}
