package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

/** The view models of a fragment or an activity; hands on to {@link ViewModelLoader}. */
public final class ViewModelProviders {

    private ViewModelProviders() {
    }

    public static ViewModelLoader of(ViewModelStoreOwner owner) {
        return new ViewModelLoader(owner);
    }
}
