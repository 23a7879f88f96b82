/*
 * Reacts to the end of an SVGA animation by hiding the fragment's animation view and showing its
 * more-menu view again; the pause, repeat and step callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeMoreMenuFragment;
import com.opensource.svgaplayer.SVGACallback;

/**
 * Ends the "more" menu's closing animation: hides the animation and shows the menu button again.
 */
public class MenuCloseAnimCallback implements SVGACallback {

    private final ZJHomeMoreMenuFragment fragment;

    public MenuCloseAnimCallback(ZJHomeMoreMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        // Each view is checked for null, so a view field that is still null when the animation
        // finishes is skipped.
        if (fragment.viewMoreDesAnim != null) {
            fragment.viewMoreDesAnim.setVisibility(View.INVISIBLE);
        }
        if (fragment.viewMoreMenu != null) {
            fragment.viewMoreMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
