package unnamed;

/** A link in a UBB paragraph: the address that a click on it opens. */
public class LinkElement extends Element {
    public final String url;

    public LinkElement(String url) {
        this.url = url;
    }
}
