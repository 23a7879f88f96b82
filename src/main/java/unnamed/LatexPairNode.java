/*
 * Group element that tracks two of its LaTeX children as first and second. Each setter records the
 * reference and adds the element to children unless it is already there, so replacing one leaves
 * the old child in place.
 */
package unnamed;

import com.vallenix.android.ubb.latex.element.LatexElement;

public class LatexPairNode extends UbbGroupElement {
    public LatexElement first;
    public LatexElement second;

    public LatexElement getSecond() {
        return this.second;
    }

    public LatexElement getFirst() {
        return this.first;
    }

    public void setSecond(LatexElement second) {
        this.second = second;
        if (!this.children.contains(second)) {
            addChild(second);
        }
    }

    public void setFirst(LatexElement first) {
        this.first = first;
        if (!this.children.contains(first)) {
            addChild(first);
        }
    }
}
