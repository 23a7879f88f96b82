package unnamed;

/** Insets in pixels on the four sides. */
public final class Padding {

    /** No inset on any side. */
    public static final Padding EMPTY = new Padding(0, 0, 0, 0);

    /** Same as {@link #EMPTY}. */
    public static final Padding NONE = EMPTY;

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    private Padding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static Padding of(int left, int top, int right, int bottom) {
        return new Padding(left, top, right, bottom);
    }
}
