package unnamed;

/** Text checks. */
public final class TextCheck {

    private TextCheck() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
