/*
 * Lets a drawable stand in for spanned text. getSize widens the line to fit it, and draw centres
 * it on the font's middle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * Draws a drawable (with its bounds set) in place of the spanned text, centred on the line.
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int fontHeight = font.descent - font.ascent;
            // The line height becomes the taller of the font and the drawable, centred on the
            // font's middle. With ascent -40, descent 10 and a drawable 80 high: fontHeight 50,
            // half 40, center -15, so ascent is -55 and descent 25.
            int half = Math.max(fontHeight, bounds.height()) / 2;
            int center = font.ascent + fontHeight / 2;
            fm.ascent = fm.top = center - half;
            fm.descent = fm.bottom = center + half;
        }
        // The width is bounds.right, so a left offset in the bounds adds to the space taken.
        return bounds.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        int center = y + (font.descent + font.ascent) / 2;
        // save and restore keep the translation from reaching text drawn after the span.
        canvas.save();
        canvas.translate(x, center - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
