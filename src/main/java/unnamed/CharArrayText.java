package unnamed;

import android.graphics.Paint;

/**
 * A run of characters inside a shared char array (chars from start, length of them), with the
 * x offset of each character once measured by {@link #measure(Paint)}.
 */
public class CharArrayText {
    public final char[] chars;
    public final int start;
    private final int length;
    /** offsets[i] is the x of character i from the run's left edge. */
    public float[] offsets;

    public CharArrayText(char[] chars) {
        this(chars, 0, chars.length);
    }

    public CharArrayText(char[] chars, int start, int length) {
        this.chars = chars;
        this.start = start;
        this.length = length;
        this.offsets = new float[length];
    }

    public int length() {
        return length;
    }

    /** The characters from index from (inclusive) to to (exclusive) of this run. */
    public CharArrayText sub(int from, int to) {
        return new CharArrayText(chars, start + from, to - from);
    }

    /** Measures each character's x offset with that paint; returns the run's width. */
    public float measure(Paint paint) {
        float[] widths = new float[length];
        if (length > 0) {
            paint.getTextWidths(chars, start, length, widths);
        }
        float x = 0;
        for (int i = 0; i < length; i++) {
            offsets[i] = x;
            x += widths[i];
        }
        return x;
    }

    @Override
    public String toString() {
        return new String(chars, start, length);
    }
}
