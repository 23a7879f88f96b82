/*
 * Singleton factory. Its no-argument a() returns the array from lsb.v(), and the Uri-and-headers
 * variant passes itself to fob.a for its result.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public final class DefaultExtractorFactory implements gob {
    public static final DefaultExtractorFactory INSTANCE;

    /**
     * Private, so INSTANCE is the only instance.
     */
    private DefaultExtractorFactory() {
    }

    static {
        INSTANCE = new DefaultExtractorFactory();
    }

    @Override
    public final bob[] a() {
        return lsb.v();
    }

    @Override
    public bob[] a(Uri uri, Map<String, List<String>> responseHeaders) {
        return fob.a(this, uri, responseHeaders);
    }
}
