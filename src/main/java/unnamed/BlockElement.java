package unnamed;

/** A boxed run of UBB text, such as a fill-in blank: drawn inside a frame, kept on one line. */
public class BlockElement extends Element {
    public final String text;

    public BlockElement(String text) {
        this.text = text;
    }
}
