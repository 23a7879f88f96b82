package unnamed;

/**
 * An image in a UBB paragraph; source.value is its URL (or a path relative to its group).
 */
public class ImageElement extends Element {

    /** Where the image comes from. */
    public static class Source {

        public final String value;

        public Source(String value) {
            this.value = value;
        }
    }

    public final Source source;

    public ImageElement(String url) {
        this.source = new Source(url);
    }
}
