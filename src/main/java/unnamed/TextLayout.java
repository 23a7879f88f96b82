package unnamed;

import android.graphics.Paint;
import android.util.Pair;

/**
 * Cuts a text into chunks that fit the room left on each line. Each call of
 * {@link #breakText(float, float)} returns the next chunk with the index just after it.
 */
public class TextLayout {
    private final CharArrayText text;
    private final Paint paint;
    private int position;

    public TextLayout(CharArrayText text, Paint paint) {
        this.text = text;
        this.paint = paint;
    }

    /**
     * The next chunk that fits in available pixels (at least one character, so a character wider
     * than the room still moves on) as (index after the chunk, chunk). A chunk cut before the end
     * ends at a space where one lies in it, so words stay whole.
     */
    public Pair<Integer, CharArrayText> breakText(float lineWidth, float available) {
        int remaining = text.length() - position;
        int count = remaining == 0 ? 0 : paint.breakText(text.chars, text.start + position, remaining,
                Math.max(available, 0), null);
        if (count < remaining) {
            // Only latin words are kept whole; a space ends the chunk.
            for (int i = count; i > 0; i--) {
                char c = text.chars[text.start + position + i - 1];
                if (c == ' ') {
                    count = i;
                    break;
                }
                if (c > 0x7f) {
                    break;
                }
            }
            if (count == 0 && available >= lineWidth) {
                count = 1;
            }
        }
        CharArrayText chunk = text.sub(position, position + count);
        position += count;
        return new Pair<>(position, chunk);
    }
}
