package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

/**
 * Wraps each URL in fb0 and hands it to the loader registered for fb0.
 */
public class RoundedUrlLoader implements mb0<URL, InputStream> {

    public final mb0<fb0, InputStream> delegate;

    public RoundedUrlLoader(mb0<fb0, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public mb0.a<InputStream> b(@NonNull URL url, int width, int height, @NonNull f80 options) {
        return delegate.b(new fb0(url), width, height, options);
    }

    @Override
    public boolean a(@NonNull URL url) {
        // Accepts every URL and never filters.
        return true;
    }


    public static class UrlLoaderFactory implements nb0<URL, InputStream> {

        @NonNull
        @Override
        public mb0<URL, InputStream> c(qb0 registry) {
            // The delegate is the registry's loader from fb0 to InputStream.
            return new RoundedUrlLoader(registry.d(fb0.class, InputStream.class));
        }

        @Override
        public void a() {

        }
    }
}
