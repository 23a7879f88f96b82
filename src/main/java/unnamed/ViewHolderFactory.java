package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Makes the rows of a list of items of type T.
 */
public interface ViewHolderFactory<T> {

    @NonNull
    BaseItemViewHolder<T> createViewHolder(@NonNull ViewGroup parent);
}
