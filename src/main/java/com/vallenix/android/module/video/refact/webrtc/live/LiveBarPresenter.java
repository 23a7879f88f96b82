/*
 * Keeps the live page's bars in one shown-or-hidden state: showBars and hideBars switch the top
 * bar, the bottom bar's container and the more menu together and keep barsShowing in step, and
 * toggleBars flips between them by that flag. The auto-hide runnable is posted on the top bar's
 * message queue, so a shown state ends after a fixed delay unless showBars runs again and restarts
 * it. init must run once to wire the more button to the subtitle switch.
 */
package com.vallenix.android.module.video.refact.webrtc.live;

import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.common.mark.MarkListComponent;
import com.vallenix.android.module.video.refact.common.EpisodeViewModel;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.BottomBarPresenter;
import unnamed.MoreMenuComponent;
import unnamed.ScrollSubtitleSwitch;

/**
 * Shows and hides the bars of the live page together: the top bar, the bottom bar and the more
 * menu; the subtitle switch and the mark list close with them. Shown bars hide by themselves
 * after {@link #AUTO_HIDE_MS}.
 */
public class LiveBarPresenter {

    /**
     * 5000 ms: bars hide 5 seconds after the last showBars call.
     */
    public static final long AUTO_HIDE_MS = 5000;

    public final FbActivity activity;
    public final EpisodeViewModel episodeViewModel;
    public final LiveEngine engine;
    public final PlayerPresenter.Listener page;
    public final int sourceType;
    public final LiveTopBar topBar;
    public final BottomBarPresenter bottomBarPresenter;
    public final MoreMenuComponent moreMenuComponent;
    public final ScrollSubtitleSwitch scrollSubtitleSwitch;
    public final MarkListComponent markListComponent;
    public boolean barsShowing;
    /**
     * One Runnable instance is kept so removeCallbacks can find and cancel the hide posted
     * earlier; a new lambda per post would not match it.
     */
    public final Runnable autoHide = this::hideBars;

    public LiveBarPresenter(FbActivity activity, EpisodeViewModel episodeViewModel, LiveEngine engine,
                            PlayerPresenter.Listener page, int sourceType, LiveTopBar topBar,
                            BottomBarPresenter bottomBarPresenter, MoreMenuComponent moreMenuComponent,
                            ScrollSubtitleSwitch scrollSubtitleSwitch, MarkListComponent markListComponent) {
        this.activity = activity;
        this.episodeViewModel = episodeViewModel;
        this.engine = engine;
        this.page = page;
        this.sourceType = sourceType;
        this.topBar = topBar;
        this.bottomBarPresenter = bottomBarPresenter;
        this.moreMenuComponent = moreMenuComponent;
        this.scrollSubtitleSwitch = scrollSubtitleSwitch;
        this.markListComponent = markListComponent;
    }

    /** The more menu's button opens the subtitle switch panel. */
    public void init() {
        moreMenuComponent.setOnMoreClicked(() -> {
            // Hiding first also cancels the pending auto-hide and sets barsShowing to false before
            // the panel opens.
            hideBars();
            scrollSubtitleSwitch.show();
        });
    }

    public boolean isBarsShowing() {
        return barsShowing;
    }

    public void showBars() {
        barsShowing = true;
        topBar.setVisibility(View.VISIBLE);
        bottomBarPresenter.container.setVisibility(View.VISIBLE);
        moreMenuComponent.setVisible(true);
        // Removing before posting means repeated showBars calls restart the 5-second delay instead
        // of queueing several hides.
        topBar.removeCallbacks(autoHide);
        topBar.postDelayed(autoHide, AUTO_HIDE_MS);
    }

    public void hideBars() {
        barsShowing = false;
        // Cancels a pending hide, so it does not fire later after a manual hide.
        topBar.removeCallbacks(autoHide);
        topBar.setVisibility(View.GONE);
        bottomBarPresenter.container.setVisibility(View.GONE);
        moreMenuComponent.setVisible(false);
        // The subtitle switch and mark list close with the bars, but showBars never reopens them.
        scrollSubtitleSwitch.hide();
        markListComponent.hide();
    }

    public void toggleBars() {
        if (barsShowing) {
            hideBars();
        } else {
            showBars();
        }
    }
}
