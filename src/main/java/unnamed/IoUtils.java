package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes it, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more can be done with a stream that fails to close
        }
    }
}
