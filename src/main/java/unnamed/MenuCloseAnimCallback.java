package unnamed;

import android.view.View;

import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeMoreMenuFragment;

/**
 * Ends the "more" menu's closing animation: hides the animation and shows the menu button again.
 */
public class MenuCloseAnimCallback implements SvgaAnimCallback {

    private final ZJHomeMoreMenuFragment fragment;

    public MenuCloseAnimCallback(ZJHomeMoreMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        if (fragment.viewMoreDesAnim != null) {
            fragment.viewMoreDesAnim.setVisibility(View.INVISIBLE);
        }
        if (fragment.viewMoreMenu != null) {
            fragment.viewMoreMenu.setVisibility(View.VISIBLE);
        }
    }
}
