package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out line of a UBB paragraph: its pieces left to right, the characters they stand for,
 * and, when the line limit cut the paragraph after it, the ellipsis it ends with.
 */
public class Line {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#66FFD54F");
    private static final int SELECTION_COLOR = Color.parseColor("#553C7CFC");

    public final List<Piece> pieces = new ArrayList<>();
    /** Same list as {@link #pieces}. */
    public final List<Piece> segments = pieces;
    /** The characters of the line. */
    public int length;
    /** Same as {@link #length}. */
    public int charCount;
    /** The text that ends a cut paragraph, or null. */
    public String ellipsis;

    private final Paragraph paragraph;
    private final Paint paint;
    private final float minHeight;

    public Line(Paragraph paragraph, Paint paint) {
        this.paragraph = paragraph;
        this.paint = paint;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        this.minHeight = metrics.descent - metrics.ascent;
    }

    public void add(Piece piece) {
        pieces.add(piece);
        length += piece.getCharCount();
        charCount = length;
    }

    /** The line's size: its pieces side by side, as high as the highest (at least one text line). */
    public LineBox bounds() {
        float width = 0;
        float height = minHeight;
        for (Piece piece : pieces) {
            LineBox size = piece.getSize();
            width += size.width;
            height = Math.max(height, size.height);
        }
        return new LineBox(width, height);
    }

    /** Same as {@link #bounds()}. */
    public LineBox getSize() {
        return bounds();
    }

    /**
     * Draws the line at (left, top): first the highlights and the selection behind the text,
     * then the pieces and the ellipsis. The selected text is added to selected, and each piece
     * that can be clicked is handed to the listener as a click area. The line's first character
     * is the paragraph's offset; renderState.index names the paragraph.
     */
    public void draw(Canvas canvas, float left, float top, StringBuilder selected, HighlightAreas highlightAreas,
            RenderState renderState, UbbSelectorPair selectorPair, boolean showSelect,
            FUbbParagraphView.ParagraphListener listener) {
        LineBox box = bounds();
        int paragraphIndex = renderState.index;
        int lineStart = paragraph.offset;
        Paint fill = new Paint();
        float x = left;
        int charStart = lineStart;
        for (Piece piece : pieces) {
            LineBox size = piece.getSize();
            int count = piece.getCharCount();
            if (highlightAreas != null) {
                for (HighlightArea area : highlightAreas.getHighlightAreaList()) {
                    fill.setColor(HIGHLIGHT_COLOR);
                    fillRange(canvas, fill, piece, x, top, box.height, charStart, count, paragraphIndex,
                            area.getUpUbbPosition(), area.getDownUbbPosition(), null);
                }
            }
            if (selectorPair != null && showSelect && selectorPair.mode != UbbSelectorPair.Mode.IDLE) {
                fill.setColor(SELECTION_COLOR);
                fillRange(canvas, fill, piece, x, top, box.height, charStart, count, paragraphIndex,
                        selectorPair.start, selectorPair.end, selected);
            }
            piece.draw(canvas, x, top, box.height);
            Element element = piece.getElement();
            if (listener != null && element != null && !(element instanceof TextElement)) {
                listener.addClickArea(new ClickArea(new LineBox(x, top, size.width, box.height), element));
            }
            x += size.width;
            charStart += count;
        }
        if (ellipsis != null) {
            canvas.drawText(ellipsis, x, top + box.height - paint.descent(), paint);
        }
    }

    /**
     * Fills behind the characters of the piece (charStart..charStart+count of the paragraph) that
     * lie from the caret of from up to the caret of to, and adds their text to text.
     */
    private void fillRange(Canvas canvas, Paint fill, Piece piece, float x, float top, float height, int charStart,
            int count, int paragraphIndex, RenderState from, RenderState to, StringBuilder text) {
        if (from == null || to == null) {
            return;
        }
        int first = from.paragraphIndex < paragraphIndex ? 0
                : from.paragraphIndex > paragraphIndex ? Integer.MAX_VALUE : from.caretIndex();
        int last = to.paragraphIndex > paragraphIndex ? Integer.MAX_VALUE
                : to.paragraphIndex < paragraphIndex ? -1 : to.caretIndex();
        int a = Math.max(first, charStart) - charStart;
        int b = Math.min(last, charStart + count) - charStart;
        if (a >= b) {
            return;
        }
        float x0 = x;
        float x1 = x + piece.getSize().width;
        if (piece instanceof Segment) {
            Segment segment = (Segment) piece;
            x0 = x + segment.text.offsets[a];
            x1 = b < count ? x + segment.text.offsets[b] : x1;
        }
        canvas.drawRect(x0, top, x1, top + height, fill);
        if (text != null) {
            text.append(piece.getText(a, b));
        }
    }
}
