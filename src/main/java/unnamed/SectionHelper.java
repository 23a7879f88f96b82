package unnamed;

import android.graphics.Rect;

/**
 * The layout of a grid of columns cut into sections: which row an item is on, and the left and
 * right offsets that spread the spacing evenly over the columns.
 */
public class SectionHelper {
    public final int columns;
    public final int spacing;
    /** The index of the first item after the first row. */
    public final int firstIndex;

    public SectionHelper(int columns, int spacing) {
        this.columns = columns;
        this.spacing = spacing;
        this.firstIndex = columns;
    }

    public int getColumn(int position) {
        return position % columns;
    }

    public boolean isFirstRow(int position) {
        return position < columns;
    }

    /** True when the item is on the last row of size items. */
    public boolean isLastRow(int position, int size) {
        return size > 0 && position >= ((size - 1) / columns) * columns;
    }

    /** Sets the left and right offsets of an item in this column. */
    public void setHorizontalOffsets(Rect outRect, int column) {
        outRect.left = column * spacing / columns;
        outRect.right = spacing - (column + 1) * spacing / columns;
    }

    /** The same as setHorizontalOffsets, for an item at this index in its line. */
    public void applyOffset(Rect outRect, int indexInLine) {
        setHorizontalOffsets(outRect, getColumn(indexInLine));
    }
}
