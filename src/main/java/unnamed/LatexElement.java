package unnamed;

/** A formula in a UBB paragraph: its LaTeX source, drawn as an image the server renders. */
public class LatexElement extends Element {
    public final String latex;
    /** The LaTeX source, as the click handlers read it. */
    public final ImageElement.Source source;

    public LatexElement(String latex) {
        this.latex = latex;
        this.source = new ImageElement.Source(latex);
    }
}
