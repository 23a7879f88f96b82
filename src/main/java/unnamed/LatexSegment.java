/*
 * Sizes a formula once, in the constructor, and draws it at that size afterwards. The size is
 * either the server image scaled down to the line width, or the LaTeX text measured with the paint
 * and capped at that width. The whole formula counts as one character, so it is never broken
 * across lines.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.common.ubb.view.FUbbParagraphView;

/**
 * A formula of a UBB line: the image the server draws of it (its address made by the view's
 * convertText), or, until that is loaded, its LaTeX source as text. Never wider than the line.
 */
public class LatexSegment extends Piece {
    private final LatexElement element;
    private final Bitmap bitmap;
    private final Paint paint;
    private final LineBox size;

    public LatexSegment(LatexElement element, int lineWidth, FUbbParagraphView.ParagraphCallback callback, Paint paint) {
        this.element = element;
        this.paint = paint;
        // The paint's text size, truncated to whole pixels, goes into the address. A null address
        // means no image is asked for.
        String url = callback.convertText(element.latex, (int) paint.getTextSize());
        this.bitmap = url == null ? null : callback.loadImage(new ImageElement(url, -1));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        if (bitmap != null) {
            // The image only shrinks to fit the line, keeping its aspect ratio. For example, an
            // 800×200 image on a 400px line gets scale 0.5 and becomes 400×100. A zero or negative
            // lineWidth leaves it unscaled.
            float scale = bitmap.getWidth() > lineWidth && lineWidth > 0 ? (float) lineWidth / bitmap.getWidth() : 1f;
            size = new LineBox(bitmap.getWidth() * scale, bitmap.getHeight() * scale);
        } else {
            // Fallback box: the text's width, capped at the line width with a negative width
            // clamped to 0, and one font height from ascent to descent.
            size = new LineBox(Math.min(paint.measureText(element.latex), Math.max(lineWidth, 0)),
                    metrics.descent - metrics.ascent);
        }
    }

    @Override
    public Element getElement() {
        return element;
    }

    @Override
    public int getCharCount() {
        // One unit, so any range from getText yields the whole source.
        return 1;
    }

    @Override
    public LineBox getSize() {
        return size;
    }

    @Override
    public String getText(int from, int to) {
        return element.latex;
    }

    @Override
    public void draw(Canvas canvas, float x, float top, float lineHeight) {
        // Bottom-aligns the box with the line, so a box shorter than the line sits at its foot.
        float y = top + lineHeight - size.height;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new android.graphics.RectF(x, y, x + size.width, y + size.height), paint);
        } else {
            // A missing or recycled bitmap falls back to the source text, with its baseline one
            // descent above the line's bottom.
            canvas.drawText(element.latex, x, top + lineHeight - paint.descent(), paint);
        }
    }
}
