package unnamed;

import android.content.res.Resources;

/**
 * Spacing of the report, question and dialog views, in pixels for the device's density.
 */
public class ReportDimens {

    /** Whether the screen is wide enough (600dp and up) for the large images. */
    public static final int USE_LARGE_IMAGE =
            Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 ? 1 : 0;

    public static final int margin = DensityUtils.dp2px(15);
    public static final int MARGIN = margin;
    public static final int horizontalPadding = DensityUtils.dp2px(15);
    public static final int verticalPadding = DensityUtils.dp2px(10);
    public static final int paperVerticalPadding = DensityUtils.dp2px(12);
    public static final int contentPadding = DensityUtils.dp2px(10);
    public static final int rightPadding = DensityUtils.dp2px(10);
    public static final int optionPadding = DensityUtils.dp2px(8);

    /** Report sections: label and description line heights. */
    public static final int sectionLabelHeight = DensityUtils.dp2px(30);
    public static final int sectionDescHeight = DensityUtils.dp2px(20);

    /** The dialog's top line, with its centre image. */
    public static final int topLineHeight = DensityUtils.dp2px(30);

    /** The system status bar's height, 0 where the system names none. */
    public static final int statusBarHeight = statusBarHeight();

    private static int statusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
