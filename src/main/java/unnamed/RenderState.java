package unnamed;

/**
 * A place in a UBB view's text, as drawing and selection use it: which paragraph, line, piece and
 * character it falls on, where they are (in pixels, within the paragraph), and where the caret
 * stands on the character (caretOffset 0 before it, charWidth after it). While a paragraph
 * draws, index and lineIndex say which paragraph and line are being drawn.
 */
public class RenderState {
    /** How far right of the text a touch must be to count as past the line's end. */
    public static final float sideThreshold = 20f;

    public int offsetX;
    public int offsetY;
    public int scrollY;
    public int paragraphIndex;
    public float paragraphTop;
    public int lineIndex;
    public float lineTop;
    public int pieceIndex;
    public float pieceX;
    public int charIndex;
    public float charX;
    public float caretOffset;
    public float charWidth;
    public float lineWidth;
    public float lineHeight;
    /** Whether the place is on a text run (not an image, formula or block). */
    public boolean inSegment;
    /** Whether the place lies past the end of its line. */
    public boolean pastEnd;
    /** The characters of the paragraphs before this one. */
    public int charsBefore;
    /** The character's index in its paragraph. */
    public int charOffset;
    /** The text size the place was located for. */
    public int fontSize;
    /** The paragraph being drawn. */
    public int index;
    /** The caret's line top and height, as the handles are drawn. */
    public float y;
    public float height;

    public RenderState() {
    }

    public RenderState(int offsetX, int offsetY, int scrollY, int paragraphIndex, float paragraphTop,
            int lineIndex, float lineTop, int pieceIndex, float pieceX, int charIndex, float charX,
            float caretOffset, float charWidth, float lineWidth, float lineHeight, boolean inSegment,
            boolean pastEnd, int charsBefore, int charOffset, int fontSize) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scrollY = scrollY;
        this.paragraphIndex = paragraphIndex;
        this.paragraphTop = paragraphTop;
        this.lineIndex = lineIndex;
        this.lineTop = lineTop;
        this.pieceIndex = pieceIndex;
        this.pieceX = pieceX;
        this.charIndex = charIndex;
        this.charX = charX;
        this.caretOffset = caretOffset;
        this.charWidth = charWidth;
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.inSegment = inSegment;
        this.pastEnd = pastEnd;
        this.charsBefore = charsBefore;
        this.charOffset = charOffset;
        this.fontSize = fontSize;
        this.y = lineTop;
        this.height = lineHeight;
    }

    /** The caret's x within the paragraph. */
    public float getX() {
        return pieceX + charX + caretOffset;
    }

    /** Same as {@link #getX()}. */
    public float getCaretX() {
        return getX();
    }

    /** The index of the character the caret stands before, in its paragraph. */
    public int caretIndex() {
        return caretOffset > 0 ? charOffset + 1 : charOffset;
    }

    private int compare(RenderState other) {
        if (paragraphIndex != other.paragraphIndex) {
            return Integer.compare(paragraphIndex, other.paragraphIndex);
        }
        if (charOffset != other.charOffset) {
            return Integer.compare(charOffset, other.charOffset);
        }
        return Float.compare(caretOffset, other.caretOffset);
    }

    public boolean isAfter(RenderState other) {
        return compare(other) > 0;
    }

    public boolean isSame(RenderState other) {
        return compare(other) == 0;
    }

    public boolean isAfterOrSame(RenderState other) {
        return compare(other) >= 0;
    }

    /** Takes every value of the other place. */
    public void copy(RenderState other) {
        offsetX = other.offsetX;
        offsetY = other.offsetY;
        scrollY = other.scrollY;
        paragraphIndex = other.paragraphIndex;
        paragraphTop = other.paragraphTop;
        lineIndex = other.lineIndex;
        lineTop = other.lineTop;
        pieceIndex = other.pieceIndex;
        pieceX = other.pieceX;
        charIndex = other.charIndex;
        charX = other.charX;
        caretOffset = other.caretOffset;
        charWidth = other.charWidth;
        lineWidth = other.lineWidth;
        lineHeight = other.lineHeight;
        inSegment = other.inSegment;
        pastEnd = other.pastEnd;
        charsBefore = other.charsBefore;
        charOffset = other.charOffset;
        fontSize = other.fontSize;
        y = other.lineTop;
        height = other.lineHeight;
    }
}
