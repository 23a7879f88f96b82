/*
 * An ElementContext that carries one LatexElement in a public field.
 */
package unnamed;

import com.vallenix.android.ubb.latex.element.LatexElement;

public class LatexUbbElement extends ElementContext {

    public LatexElement element;
}
