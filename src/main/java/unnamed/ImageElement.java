package unnamed;

/**
 * An image in a UBB paragraph: its URL (or a path relative to its group), kept also as
 * source.value, and its index among the paragraph's images.
 */
public class ImageElement extends Element {

    /** Where the image comes from. */
    public static class Source {

        public final String value;

        public Source(String value) {
            this.value = value;
        }
    }

    public final String url;
    public final int index;
    public final Source source;

    public ImageElement(String url, int index) {
        this.url = url;
        this.index = index;
        this.source = new Source(url);
    }
}
