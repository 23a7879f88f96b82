/*
 * Draws one bitmap as a piece of a line that counts as a single character with empty text; its
 * size is fixed at construction, from the bitmap or, when that is null, from the paint's font
 * height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * An image of a UBB line. Until its bitmap is loaded it keeps a square of the text height.
 */
public class ImageSegment extends Piece {
    private final Bitmap bitmap;
    private final Paint paint;
    private final LineBox size;
    private Element element;

    public ImageSegment(Bitmap bitmap, Paint paint) {
        this.bitmap = bitmap;
        this.paint = paint;
        if (bitmap != null) {
            size = new LineBox(bitmap.getWidth(), bitmap.getHeight());
        } else {
            // Ascent is negative, so descent minus ascent is the full font height; for example,
            // ascent -30 and descent 8 give a 38-pixel square.
            float side = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
            size = new LineBox(side, side);
        }
    }

    public void setElement(Element element) {
        this.element = element;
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
        return "";
    }

    @Override
    public void draw(Canvas canvas, float x, float top, float lineHeight) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // Aligns the image's bottom with the line's bottom: a 40-high line and a 30-high
            // bitmap draw it 10 below top.
            canvas.drawBitmap(bitmap, x, top + lineHeight - size.height, paint);
        }
    }
}
