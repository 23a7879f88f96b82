package unnamed;

import android.content.Context;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * One paragraph of a UBB document: its elements, and once laid out for a width, its lines.
 * align is 0 for left, 1 for centred, 2 for right; offset is the first character of the line
 * being drawn.
 */
public class Paragraph {
    public final List<Element> elements = new ArrayList<>();
    public final List<Line> lines = new ArrayList<>();
    public float lineSpace;
    public int width;
    public Context context;
    public int offset;
    public int align;
    /** The characters of the laid-out lines. */
    public int charCount;

    /**
     * A new, empty line, or null when the paragraph already has maxLines lines: the last of them
     * then ends with the format's ellipsis.
     */
    public Line createLine(Paint paint, int maxLines, ParagraphFormat format) {
        if (lines.size() >= maxLines) {
            if (!lines.isEmpty() && format != null) {
                lines.get(lines.size() - 1).ellipsis = format.ellipsis;
            }
            return null;
        }
        return new Line(this, paint);
    }

    /** The room left on the line in a paragraph of that width. */
    public static float remainingWidth(int width, Line line) {
        return width - line.bounds().width;
    }

    public static Segment createTextSegment(TextElement element, CharArrayText text, Paint paint, int colorAttr) {
        return new Segment(element, text, paint, colorAttr);
    }

    /** The laid-out size: the widest line, the lines' heights with the line space between them. */
    public LineBox layoutBox() {
        float width = 0;
        float height = 0;
        charCount = 0;
        for (int i = 0; i < lines.size(); i++) {
            LineBox box = lines.get(i).bounds();
            width = Math.max(width, box.width);
            height += box.height + (i > 0 ? lineSpace : 0);
            charCount += lines.get(i).charCount;
        }
        return new LineBox(width, height);
    }
}
