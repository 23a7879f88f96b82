package unnamed;

/**
 * String checks shared by the pages: empty, blank, equal and join.
 */
public class StringUtils {

    /** For callers that reach the checks through an instance. */
    public static final StringUtils INSTANCE = new StringUtils();

    /** Same as {@link #INSTANCE}; also gives the API prefix. */
    public static final StringUtils instance = INSTANCE;

    protected StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Same as {@link #isEmpty}. */
    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    /** Equal contents; two nulls are equal. */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    public static String join(int[] values, char separator) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    public static String join(Object[] values, char separator) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    public static String join(Iterable<?> values, char separator) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            boolean first = true;
            for (Object value : values) {
                if (!first) {
                    sb.append(separator);
                }
                first = false;
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /** The prefix of the app's API paths on the current server. */
    public String getApiPrefix() {
        return Environment.getBaseUrl() + "/android";
    }

    /** The text checks under another name. */
    public static class Text extends StringUtils {
        protected Text() {
        }
    }

    /** The text checks under another name. */
    public static class Checks extends StringUtils {
        protected Checks() {
        }
    }
}
