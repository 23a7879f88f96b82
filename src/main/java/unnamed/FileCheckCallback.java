/*
 * Gives a yes-or-no verdict for an object checked against a File under Glide load Options.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileCheckCallback<T> {
    boolean validate(@NonNull T object, @NonNull File model, @NonNull Options options);
}
