package unnamed;

/**
 * How a UBB view lays its paragraphs out: the ellipsis that ends a paragraph cut by the line
 * limit, the room kept after the last line (lineSpace), and the space above and below.
 */
public class ParagraphFormat {
    public String ellipsis = "...";
    public float lineSpace;
    public float top;
    public float bottom;
}
