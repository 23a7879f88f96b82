package unnamed;

import android.graphics.Canvas;

/**
 * One laid-out piece of a UBB line: a run of text ({@link Segment}), an image, a formula or a
 * boxed block. It knows its size, how many characters it stands for, and how to draw itself.
 */
public abstract class Piece {

    /** The element the piece shows. */
    public abstract Element getElement();

    /** The characters the piece stands for; an image or a formula counts as one. */
    public abstract int getCharCount();

    public abstract LineBox getSize();

    /** Same as {@link #getSize()}. */
    public LineBox bounds() {
        return getSize();
    }

    /** The text the piece adds to a selection. */
    public abstract String getText(int from, int to);

    /** Draws the piece with its left edge at x, bottom-aligned in a line from top of lineHeight. */
    public abstract void draw(Canvas canvas, float x, float top, float lineHeight);
}
