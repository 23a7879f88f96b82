package unnamed;

import android.net.Uri;

import java.io.File;

/** Uri helpers; hands on to {@link FileUtils}. */
public final class UriUtils {

    private UriUtils() {
    }

    /** The file behind the uri (a content uri is copied to the cache first); null when it can't be read. */
    public static File getFile(Uri uri) {
        return FileUtils.uriToFile(uri);
    }
}
