package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;

/** Glide's Key under its shrunk name: the charset of cache keys. */
public final class c80 {

    private c80() {
    }

    /** Key.CHARSET. */
    public static final Charset a = Key.CHARSET;
}
