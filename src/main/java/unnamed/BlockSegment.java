/*
 * Lays out and draws a boxed block as one unit of a UBB line. The constructor measures the text
 * with copies of the given paint, adds padding on both sides and fixes a size no wider than the
 * line. draw then sets the frame on the bottom of the line and the text inside it. The block
 * counts as a single character and gives back its whole text for any range.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/** A boxed block of a UBB line: its text inside a frame, padded, never wider than the line. */
public class BlockSegment extends Piece {
    private final BlockElement element;
    private final Paint textPaint;
    private final Paint framePaint;
    private final float padding;
    private final LineBox size;

    public BlockSegment(BlockElement element, int lineWidth, FUbbParagraphView.ParagraphCallback callback,
            Paint paint, Context context) {
        this.element = element;
        this.textPaint = new Paint(paint);
        this.framePaint = new Paint(paint);
        framePaint.setStyle(Paint.Style.STROKE);
        // The frame line is a sixteenth of the text size but at least 1px, so 32px text gives 2px
        // and 12px text gives 1px.
        framePaint.setStrokeWidth(Math.max(1f, paint.getTextSize() / 16));
        // The padding is a quarter of the text size, so 32px text gives 8px.
        this.padding = paint.getTextSize() / 4;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float width = textPaint.measureText(element.text) + padding * 2;
        // The width is clipped to the line width, and a negative line width counts as 0. The
        // height is the font's ascent to descent plus one padding.
        size = new LineBox(Math.min(width, Math.max(lineWidth, 0)), metrics.descent - metrics.ascent + padding);
    }

    @Override
    public Element getElement() {
        return element;
    }

    @Override
    public int getCharCount() {
        return 1;
    }

    @Override
    public LineBox getSize() {
        return size;
    }

    @Override
    public String getText(int from, int to) {
        return element.text;
    }

    @Override
    public void draw(Canvas canvas, float x, float top, float lineHeight) {
        // The box is bottom-aligned in the line, so its top sits lineHeight minus its own height
        // below top.
        float y = top + lineHeight - size.height;
        canvas.drawRect(x, y, x + size.width, y + size.height, framePaint);
        // The baseline sits the font descent plus half a padding above the line's bottom, leaving
        // half a padding under the text inside the box.
        canvas.drawText(element.text, x + padding, top + lineHeight - textPaint.descent() - padding / 2, textPaint);
    }
}
