package unnamed;

import java.util.regex.Pattern;

/**
 * Regular expression checks.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    /** Whether the whole input matches the expression; a null or empty input does not. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
