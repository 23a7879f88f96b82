package unnamed;

/** Text compared the way a spoken or typed answer is: without punctuation, spaces and case. */
public final class TextMatchUtils {

    private TextMatchUtils() {
    }

    /** The letters and digits of text, lower case: "A, b。" gives "ab". Null gives "". */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }
}
