/*
 * Glide model loader that lets java.net.URL models load as input streams. The factory builds it
 * from the registry, and the loader claims every URL it is asked about.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps each URL in GlideUrl and hands it to the loader registered for GlideUrl.
 */
public class RoundedUrlLoader implements ModelLoader<URL, InputStream> {

    /**
     * Does the actual fetch; width, height and options are passed to it unchanged.
     */
    public final ModelLoader<GlideUrl, InputStream> delegate;

    public RoundedUrlLoader(ModelLoader<GlideUrl, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL url, int width, int height, @NonNull Options options) {
        return delegate.buildLoadData(new GlideUrl(url), width, height, options);
    }

    @Override
    public boolean handles(@NonNull URL url) {
        // Returns true for every URL, so this loader is always eligible for URL models.
        return true;
    }


    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {

        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory registry) {
            // The delegate is the registry's loader from GlideUrl to InputStream.
            return new RoundedUrlLoader(registry.build(GlideUrl.class, InputStream.class));
        }

        /**
         * Nothing to release, because the factory holds no state.
         */
        @Override
        public void teardown() {

        }
    }
}
