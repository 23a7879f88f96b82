/*
 * Shows or hides a replay page's top bar, control bar, right menu and display options together
 * through setVisible, which also records the state in showing for toggle and isShowing. show arms
 * a timer on a main-looper handler that runs hide after AUTO_HIDE_MS, and hide cancels it. hide
 * also closes the mark list, which show never reopens.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.common.download.DownloadPresenter;
import com.vallenix.android.module.video.play.page.common.mark.MarkListComponent;
import com.vallenix.android.module.video.refact.common.EpisodeViewModel;

/**
 * Shows and hides a replay page's bars together (top bar, bottom bar, right menu and display
 * options); the mark list closes with them. Shown bars hide by themselves after five seconds
 * without use.
 */
public class SidebarPresenter {

    public static final long AUTO_HIDE_MS = 5000;

    public final FbActivity activity;
    public final EpisodeViewModel episodeViewModel;
    public final DownloadPresenter downloadPresenter;
    public final LifecycleOwner owner;
    public final int courseType;
    public final TopBarPresenter topBar;
    public final ControlBarPresenter controlBar;
    public final RightMenuPresenter rightMenu;
    public final DisplayOptionPresenter displayOption;
    public final MarkListComponent markList;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable kept for the presenter's life, because removeCallbacks only finds a post made
     * with the same instance.
     */
    public final Runnable autoHide = this::hide;
    public boolean showing;

    public SidebarPresenter(FbActivity activity, EpisodeViewModel episodeViewModel, DownloadPresenter downloadPresenter,
                            LifecycleOwner owner, int courseType, TopBarPresenter topBar,
                            ControlBarPresenter controlBar, RightMenuPresenter rightMenu,
                            DisplayOptionPresenter displayOption, MarkListComponent markList) {
        this.activity = activity;
        this.episodeViewModel = episodeViewModel;
        this.downloadPresenter = downloadPresenter;
        this.owner = owner;
        this.courseType = courseType;
        this.topBar = topBar;
        this.controlBar = controlBar;
        this.rightMenu = rightMenu;
        this.displayOption = displayOption;
        this.markList = markList;
    }

    /** Shows the bars, and hides them again after AUTO_HIDE_MS unless used before. */
    public void show() {
        setVisible(true);
        // Clearing before posting means repeated show calls push the hide back, for example to
        // 5000 ms after the last of two calls made 2000 ms apart, instead of queuing two timers.
        handler.removeCallbacks(autoHide);
        handler.postDelayed(autoHide, AUTO_HIDE_MS);
    }

    public void hide() {
        // Cancelling first leaves no queued auto hide running after an explicit hide.
        handler.removeCallbacks(autoHide);
        setVisible(false);
        // A page may have no mark list, so it is passed as null.
        if (markList != null) {
            markList.hide();
        }
    }

    public void toggle() {
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    private void setVisible(boolean visible) {
        // Set before the bars change, so toggle already sees the new state.
        showing = visible;
        topBar.setVisible(visible);
        controlBar.setVisible(visible);
        rightMenu.setVisible(visible);
        displayOption.setVisible(visible);
    }
}
