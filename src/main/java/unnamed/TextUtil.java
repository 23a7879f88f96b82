package unnamed;

import java.util.Locale;

/**
 * Text formatted the same on every device (ExoPlayer's Util.formatInvariant): numbers in the US
 * locale.
 */
public final class TextUtil {

    private TextUtil() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
