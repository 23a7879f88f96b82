/*
 * Glide model loader that turns an integer Android resource id into an android.resource URI built
 * from the id's package, type and entry names, then hands that URI to a wrapped URI loader. The
 * four nested factories differ only in which wrapped loader they supply: one taken from the
 * registry for InputStream, AssetFileDescriptor or ParcelFileDescriptor data, or UnitModelLoader
 * so that the URI itself is the result.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    /**
     * Receives every URI this loader builds; its data type decides what the loader finally
     * produces.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Integer model, int width, int height, @NonNull Options options) {
        final Uri uri = getResourceUri(model);
        // A null URI means the id was not found, and null LoadData tells Glide that this loader
        // cannot load the model.
        return uri == null ? null : uriLoader.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Integer integer) {
        // Claims every integer, so invalid ids are only caught later in buildLoadData.
        return true;
    }

    @Nullable
    public final Uri getResourceUri(Integer model) {
        // Stays null when any of the three name lookups throws NotFoundException.
        Uri uri = null;
        try {
            uri =
                    Uri.parse(
                            ContentResolver.SCHEME_ANDROID_RESOURCE
                                    + "://"
                                    + resources.getResourcePackageName(model)
                                    + '/'
                                    + resources.getResourceTypeName(model)
                                    + '/'
                                    + resources.getResourceEntryName(model));
        } catch (Resources.NotFoundException e) {
            // Logs only when the WARN level is enabled for this tag; otherwise the failure is
            // swallowed and null is returned.
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Received invalid resource id: " + model, e);
            }
        }
        return uri;
    }

    public static class ResourceStreamFactory implements ModelLoaderFactory<Integer, InputStream> {
        public final Resources resources;

        public ResourceStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @NonNull
        @Override
        public ModelLoader<Integer, InputStream> build(MultiModelLoaderFactory registry) {
            // Delegates to whatever loader the registry holds for Uri to InputStream, so streams
            // come from the URI handling already registered.
            return new ResourceLoader<>(resources, registry.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ResourceUriFactory implements ModelLoaderFactory<Integer, Uri> {
        public final Resources resources;

        public ResourceUriFactory(Resources resources) {
            this.resources = resources;
        }

        @NonNull
        @Override
        public ModelLoader<Integer, Uri> build(MultiModelLoaderFactory registry) {
            // UnitModelLoader passes its model through as the data, so this loader's result is the
            // resource URI itself.
            return new ResourceLoader<>(resources, /*uriLoader=*/ UnitModelLoader.getInstance());
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private static final String TAG = "ResourceLoader";

    public static final class ResourceAssetFileFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {
        public final Resources resources;

        public ResourceAssetFileFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new ResourceLoader<>(
                    resources, registry.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ResourceParcelFileFactory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        public final Resources resources;

        public ResourceParcelFileFactory(Resources resources) {
            this.resources = resources;
        }

        @NonNull
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
            return new ResourceLoader<>(resources, registry.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
