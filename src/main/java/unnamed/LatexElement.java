package unnamed;

/** A formula in a UBB paragraph: its LaTeX source, drawn as an image the server renders. */
public class LatexElement extends Element {
    public final String latex;

    public LatexElement(String latex) {
        this.latex = latex;
    }
}
