package unnamed;

/** Default spacing of UBB text views, in pixels: none unless a view sets its own. */
public final class UbbDefaults {

    private UbbDefaults() {
    }

    /** Space above the first line. */
    public static final float DEFAULT_TOP_MARGIN = 0f;

    /** Space below the last line. */
    public static final float DEFAULT_BOTTOM_MARGIN = 0f;

    /** Left edge of the content inside the view's padding. */
    public static final float contentLeft = 0f;

    /** Extra space between words. */
    public static final float wordSpacing = 0f;
}
