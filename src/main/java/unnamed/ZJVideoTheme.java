package unnamed;

import com.vallenix.android.kuaiji.R;

/**
 * The colours of the video home's bar, tabs and subject chooser. Backgrounds are indexed by page
 * type (0 video content, 1 material, 2 ebook, 3 morning); the tab, divider and subject colours
 * have set 0 for the video content page and set 1 for the other pages.
 */
public final class ZJVideoTheme {

    public static final int[] barBackgrounds = {R.color.zjvideo_bar_content, R.color.zjvideo_bar_material,
            R.color.zjvideo_bar_ebook, R.color.zjvideo_bar_morning};
    public static final int[] bottomBackgrounds = {R.color.zjvideo_bottom_content, R.color.zjvideo_bottom_material,
            R.color.zjvideo_bottom_ebook, R.color.zjvideo_bottom_morning};
    public static final int[] indicatorColors = {R.color.zjvideo_indicator_content, R.color.zjvideo_indicator_other};
    public static final int[] tabTextNormalColors = {R.color.zjvideo_tab_normal_content, R.color.zjvideo_tab_normal_other};
    public static final int[] tabTextSelectedColors = {R.color.zjvideo_tab_selected_content, R.color.zjvideo_tab_selected_other};
    public static final int[] dividerBackgrounds = {R.color.zjvideo_divider_content, R.color.zjvideo_divider_other};
    public static final int[] subjectTextColors = {R.color.zjvideo_subject_content, R.color.zjvideo_subject_other};

    private ZJVideoTheme() {
    }
}
