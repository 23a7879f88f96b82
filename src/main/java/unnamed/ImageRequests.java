package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's generated request manager (GlideRequests): every request it makes is an
 * {@link ImageRequestBuilder}. Glide makes its request managers of this class through the app's
 * generated module (com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public class ImageRequests extends RequestManager {

    public ImageRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public <R> ImageRequestBuilder<R> as(@NonNull Class<R> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }
}
