package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;

/** androidx's ViewModelProvider under its short name; hands on to {@link ViewModelProvider}. */
public class lx {

    /** ViewModelProvider.Factory: {@code D} creates the view model of the class. */
    public interface b {
        @NonNull
        <T extends kx> T D(@NonNull Class<T> cls);
    }

    private final ViewModelProvider provider;

    public lx(@NonNull ViewModelStoreOwner owner) {
        provider = new ViewModelProvider(owner);
    }

    public lx(@NonNull ViewModelStoreOwner owner, @NonNull b factory) {
        provider = new ViewModelProvider(owner, new androidx.lifecycle.ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public <T extends androidx.lifecycle.ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) factory.D((Class) modelClass);
            }
        });
    }

    /** get: the view model of the class, made on first use. */
    @NonNull
    public <T extends androidx.lifecycle.ViewModel> T a(@NonNull Class<T> cls) {
        return provider.get(cls);
    }

    /** get with a key: the view model of the class stored under that key. */
    @NonNull
    public <T extends androidx.lifecycle.ViewModel> T b(@NonNull String key, @NonNull Class<T> cls) {
        return provider.get(key, cls);
    }
}
