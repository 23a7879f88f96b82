package unnamed;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public final class StringChecker {

    private StringChecker() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** True when both are non-null and s holds part. */
    public static boolean contains(String s, String part) {
        return s != null && part != null && s.contains(part);
    }
}
