package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

/** A run of UBB text laid out on one line, drawn with its own paint. */
public class Segment extends Piece {
    public final TextElement element;
    public final CharArrayText text;
    public final Paint paint;
    /** The theme colour resource of the run, or 0; re-read when the theme changes. */
    public int colorRes;
    private final LineBox size;

    public Segment(TextElement element, CharArrayText text, Paint paint, int colorRes) {
        this.element = element;
        this.text = text;
        this.paint = paint;
        this.colorRes = colorRes;
        float width = text.measure(paint);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        this.size = new LineBox(width, metrics.descent - metrics.ascent);
    }

    public float getWidth() {
        return size.width;
    }

    @Override
    public Element getElement() {
        return element;
    }

    @Override
    public int getCharCount() {
        return text.length();
    }

    @Override
    public LineBox getSize() {
        return size;
    }

    @Override
    public String getText(int from, int to) {
        return new String(text.chars, text.start + from, to - from);
    }

    /**
     * The character at x pixels from the run's left edge, as (its index, (its x, its width)); an x
     * past the end gives the last character.
     */
    public Pair<Integer, Pair<Float, Float>> locate(float x) {
        int index = 0;
        while (index < text.length() - 1 && text.offsets[index + 1] <= x) {
            index++;
        }
        return new Pair<>(index, new Pair<>(text.offsets[index], charWidth(index)));
    }

    private float charWidth(int index) {
        float next = index + 1 < text.length() ? text.offsets[index + 1] : size.width;
        return next - text.offsets[index];
    }

    /** Selects the character of this run at the position, in the selection of that page. */
    public void select(Context context, RenderState position) {
        UbbSelectorPair pair = UbbSelectorPair.getInstance(context);
        pair.selectAt(position);
        pair.start.caretOffset = 0;
        pair.end.caretOffset = position.charWidth;
    }

    @Override
    public void draw(Canvas canvas, float x, float top, float lineHeight) {
        canvas.drawText(text.chars, text.start, text.length(), x, top + lineHeight - paint.descent(), paint);
    }
}
