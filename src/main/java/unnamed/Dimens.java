package unnamed;

/**
 * Spacing of the grid and list layouts, in pixels for the device's density.
 */
public class Dimens {

    // pay page: benefit grid
    public static final int horizontalPadding = DensityUtils.dp2px(15);

    // position grid
    public static final int itemSize = DensityUtils.dp2px(100);
    public static final int spacing = DensityUtils.dp2px(10);
    public static final int lineSpacing = DensityUtils.dp2px(12);
    public static final int padding = DensityUtils.dp2px(15);

    // service lists: paddings per width band and the item sizes
    public static final int PADDING_HORIZONTAL = DensityUtils.dp2px(15);
    public static final int PADDING_HORIZONTAL_MEDIUM = DensityUtils.dp2px(40);
    public static final int PADDING_HORIZONTAL_LARGE = DensityUtils.dp2px(80);
    public static final int PADDING_TOP = DensityUtils.dp2px(10);
    public static final int PADDING_BOTTOM = DensityUtils.dp2px(10);
    public static final int SIZE_SMALL = DensityUtils.dp2px(10);
    public static final int SIZE_MEDIUM = DensityUtils.dp2px(16);
    public static final int SIZE_LARGE = DensityUtils.dp2px(24);
    public static final int ITEM_SPACING = DensityUtils.dp2px(10);
    public static final int GRID_PADDING_HORIZONTAL = DensityUtils.dp2px(15);
    public static final int GRID_PADDING_VERTICAL = DensityUtils.dp2px(10);
}
