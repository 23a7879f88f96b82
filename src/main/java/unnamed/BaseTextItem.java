package unnamed;

/** A piece of a post's text; subclasses dress the text up in {@link #buildText()}. */
public class BaseTextItem {
    public final CharSequence text;

    public BaseTextItem(CharSequence text) {
        this.text = text;
    }

    /** The piece as shown: here the plain text. */
    public CharSequence buildText() {
        return text;
    }
}
