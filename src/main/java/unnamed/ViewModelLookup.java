package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

/** androidx's ViewModelProviders.of: the view model provider of a fragment or activity. */
public final class ViewModelLookup {

    private ViewModelLookup() {
    }

    @NonNull
    public static ViewModelProvider of(@NonNull ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner);
    }
}
