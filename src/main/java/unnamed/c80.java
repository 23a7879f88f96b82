package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;

/**
 * Glide's {@link Key} under its shrunk name: a is the charset of cache keys.
 */
public final class c80 {
    public static final Charset a = Key.CHARSET;

    private c80() {
    }
}
