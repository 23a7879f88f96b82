package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

/** Gives the view models of a page, made by the factory when given; a {@link ViewModelProvider}. */
public class ViewModelLoader extends ViewModelProvider {

    public ViewModelLoader(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public ViewModelLoader(@NonNull ViewModelStoreOwner owner, @NonNull ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public ViewModelLoader(@NonNull ViewModelStoreOwner owner,
            @NonNull androidx.lifecycle.ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
