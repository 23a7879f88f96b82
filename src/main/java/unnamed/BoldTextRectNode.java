/*
 * A base for bold-text UBB elements that each occupy one rectangle. The constructor switches the
 * inherited paint to the default bold typeface. Style-flag reads and writes are handed to
 * ElementHelper with this element as the argument.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.vallenix.android.ubb.UbbView;

import java.util.Arrays;
import java.util.List;

public abstract class BoldTextRectNode extends UbbElement implements RectProvider {
    /**
     * Subclasses fill this one Rect in place; getBounds exposes this same object.
     */
    public Rect bounds = new Rect();

    public BoldTextRectNode(UbbView v, UbbNode p) {
        super(v, p);
        this.paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public List<Rect> getBounds() {
        // Arrays.asList returns a fixed-size, single-element list that holds this Rect, so callers
        // cannot add or remove entries.
        return Arrays.asList(this.bounds);
    }

    @Override
    public void applyStyleFlag(int flagValue) {
        ElementHelper.applyStyleFlag(this, flagValue);
    }

    @Override
    public int getStyleFlag() {
        return ElementHelper.getStyleFlag(this);
    }
}
