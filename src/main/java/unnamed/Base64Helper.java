package unnamed;

import android.util.Base64;

/** Base64 decoding, with android.util.Base64's flags. */
public class Base64Helper {

    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
