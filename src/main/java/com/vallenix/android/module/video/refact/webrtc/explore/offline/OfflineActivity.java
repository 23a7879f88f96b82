/*
 * Makes the explore replay page build its player with the page's video area: the inherited
 * createPlayerPresenter hook forwards to createOfflinePlayerPresenter, which passes
 * getVideoContainer(), read from the page binding, to a new OfflinePlayerPresenter along with the
 * listeners and episode data. getPageName gives the page a name apart from the plain replay page.
 */
package com.vallenix.android.module.video.refact.webrtc.explore.offline;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.engine.ReplayEngine;

import unnamed.Callback2;
import unnamed.OfflineReplayHelper;
import unnamed.PlaybackConfig;

/**
 * The replay page of an explore lesson: the replay page, opened from the explore path and
 * counted as its own page. Its player is made by {@link #createOfflinePlayerPresenter}, with the
 * page's video container.
 */
@Route({"/webrtc/offline/explore/{kePrefix}/episode/{episodeId}"})
public class OfflineActivity extends com.vallenix.android.module.video.refact.webrtc.offline.OfflineActivity {

    // Replaces the inherited page name, so this route is told apart from the plain replay page.
    @Override
    public String getPageName() {
        return "lecture.explore.play";
    }

    // Overrides the base page's player factory and only forwards; the video container is added in
    // createOfflinePlayerPresenter.
    @Override
    public OfflinePlayerPresenter createPlayerPresenter(FbActivity activity, ReplayEngine engine,
                                                        PlayerPresenter.PlayerListener callback,
                                                        PlayerPresenter.UiListener callback2,
                                                        PlaybackConfig.Options sidebarPresenter, String kePrefix,
                                                        long bizId, int bizType, Episode episode,
                                                        Callback2<Integer> questionCallback) {
        return createOfflinePlayerPresenter(activity, engine, playerView, callback, controlPresenter, kePrefix,
                episodeId, bizType, episode, questionCallback);
    }

    // Public, so a subclass can change how the presenter is built. It reads getVideoContainer() at
    // each call, so the page binding must already be set when it runs.
    public OfflinePlayerPresenter createOfflinePlayerPresenter(FbActivity activity, ReplayEngine engine,
                                                               PlayerPresenter.PlayerView playerView,
                                                               PlayerPresenter.PlayerListener playerListener,
                                                               OfflineReplayHelper.Listener replayListener,
                                                               String kePrefix, long episodeId, int type,
                                                               Episode episode, Callback2<Integer> callback) {
        return new OfflinePlayerPresenter(activity, engine, getVideoContainer(), playerView, playerListener,
                replayListener, kePrefix, episodeId, type, episode, callback);
    }

    /** Where the replay's video is drawn. */
    public ConstraintLayout getVideoContainer() {
        // The replay draws into the page's own video area; reading it before the binding is set
        // would fail.
        return binding.videoArea;
    }
}
