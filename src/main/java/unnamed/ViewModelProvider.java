package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Gives the view models of an activity or fragment; hands on to androidx's
 * {@link androidx.lifecycle.ViewModelProvider}.
 */
public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {

    /** Makes the view models that have no default constructor. */
    public interface Factory {
        @NonNull
        <T extends ViewModel> T create(@NonNull Class<T> modelClass);
    }

    public ViewModelProvider(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public ViewModelProvider(@NonNull ViewModelStoreOwner owner, @NonNull Factory factory) {
        super(owner, new androidx.lifecycle.ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) factory.create((Class) modelClass);
            }
        });
    }

    public ViewModelProvider(@NonNull ViewModelStoreOwner owner,
            @NonNull androidx.lifecycle.ViewModelProvider.Factory factory) {
        super(owner, factory);
    }
}
