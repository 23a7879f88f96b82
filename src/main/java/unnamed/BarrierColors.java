/*
 * Keeps the resources of each barrier level in parallel arrays, so one index picks a matching card
 * background, icon, progress track, progress bar and text colour.
 */
package unnamed;

import com.vallenix.android.zjbarrier.R;

/** The look of the four barrier levels: card background, icon, progress track and bar, text colour. */
public final class BarrierColors {

    /**
     * Index 0 holds level 1 and index 3 holds level 4, so a level number must be lowered by one
     * before lookup; an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] bgResIds = {
            R.drawable.zjbarrier_bg_level1, R.drawable.zjbarrier_bg_level2,
            R.drawable.zjbarrier_bg_level3, R.drawable.zjbarrier_bg_level4};

    public static final int[] iconResIds = {
            R.drawable.zjbarrier_icon_home_level1, R.drawable.zjbarrier_icon_home_level2,
            R.drawable.zjbarrier_icon_home_level3, R.drawable.zjbarrier_icon_home_level4};

    public static final int[] progressBgResIds = {
            R.drawable.zjbarrier_progress_bg_level1, R.drawable.zjbarrier_progress_bg_level2,
            R.drawable.zjbarrier_progress_bg_level3, R.drawable.zjbarrier_progress_bg_level4};

    public static final int[] progressDrawableResIds = {
            R.drawable.zjbarrier_progress_level1, R.drawable.zjbarrier_progress_level2,
            R.drawable.zjbarrier_progress_level3, R.drawable.zjbarrier_progress_level4};

    public static final int[] textColorResIds = {
            R.color.zjbarrier_level1, R.color.zjbarrier_level2,
            R.color.zjbarrier_level3, R.color.zjbarrier_level4};

    /**
     * The private constructor keeps the class from being instantiated; its arrays are read
     * statically.
     */
    private BarrierColors() {
    }
}
