package unnamed;

/** A run of UBB text with its style. */
public class TextElement extends Element {

    /** The style of a run: bold, italic, underline, strike-through, a colour or a theme colour. */
    public static class Style {
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public boolean strikeThrough;
        /** A literal colour, or null. */
        public Integer color;
        /** A colour resource the theme resolves, or 0. */
        public int colorAttr;

        public Style copy() {
            Style style = new Style();
            style.bold = bold;
            style.italic = italic;
            style.underline = underline;
            style.strikeThrough = strikeThrough;
            style.color = color;
            style.colorAttr = colorAttr;
            return style;
        }
    }

    public final String text;
    public final Style style;

    public TextElement(String text, Style style) {
        this.text = text;
        this.style = style;
    }

    public int getColorAttr() {
        return style.colorAttr;
    }
}
