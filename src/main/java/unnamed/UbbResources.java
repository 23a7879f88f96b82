/*
 * Re-exports the generated styleable arrays and attribute indices of the two bars under shorter
 * names. A view can pass NavigationBar or TitleBar to obtainStyledAttributes and read each value
 * with the matching index constant.
 */
package unnamed;

import com.vallenix.android.kuaiji.R;

/** The styleable attributes of the title and navigation bars (res/values/unnamed-b.xml). */
public final class UbbResources {

    private UbbResources() {
    }

    /**
     * Each index constant below is a position in this array and only has meaning when used with
     * it.
     */
    public static final int[] NavigationBar = R.styleable.UbbNavigationBar;
    public static final int NavigationBar_naviLeft = R.styleable.UbbNavigationBar_naviLeft;
    public static final int NavigationBar_naviRight = R.styleable.UbbNavigationBar_naviRight;
    public static final int NavigationBar_naviTitle = R.styleable.UbbNavigationBar_naviTitle;
    public static final int NavigationBar_leftVisible = R.styleable.UbbNavigationBar_leftVisible;
    public static final int NavigationBar_rightVisible = R.styleable.UbbNavigationBar_rightVisible;
    public static final int NavigationBar_titleVisible = R.styleable.UbbNavigationBar_titleVisible;

    public static final int[] TitleBar = R.styleable.UbbTitleBar;
    public static final int TitleBar_leftDrawable = R.styleable.UbbTitleBar_leftDrawable;
    public static final int TitleBar_rightDrawable = R.styleable.UbbTitleBar_rightDrawable;
    public static final int TitleBar_titleText = R.styleable.UbbTitleBar_titleText;
}
