/*
 * Wraps OfflinePlayerPresenter to keep the StudyTimeTracker singleton in step with playback. Both
 * constructors only forward to super. Behavior changes only in the two play callbacks, and each
 * runs the parent logic first and then sets the tracker: state 3 when play starts and state 1 when
 * it pauses. OfflineActivityZ sets the same state 1 when the replay-ended dialog shows, so pause
 * and end look alike to the tracker.
 */
package com.vallenix.android.module.zhaojiao.video.offline;

import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;
import com.vallenix.android.truman.engine.ReplayEngine;

import unnamed.Callback2;
import unnamed.OfflineReplayHelper;
import unnamed.PlaybackConfig;
import unnamed.StudyTimeTracker;

public class OfflinePlayerPresenterZ extends OfflinePlayerPresenter {

    /**
     * Used by OfflineActivityZ.createPlayerPresenter; kePrefix here is an int filled with the
     * activity's course type, and every argument goes to super unchanged.
     */
    public OfflinePlayerPresenterZ(FbActivity fbActivity, ReplayEngine rtcEngine, int kePrefix, PlayerPresenter.PlayerListener playerListener, PlayerPresenter.UiListener uiListener, PlaybackConfig.Options options, String onlineReplay, long episodeId, int episodeType, Episode episode, Callback2<Integer> callback2) {
        super(fbActivity, rtcEngine, kePrefix, playerListener, uiListener, options, onlineReplay, episodeId, episodeType, episode, callback2);
    }

    /** The explore replay page's player; all arguments go to super unchanged. */
    public OfflinePlayerPresenterZ(FbActivity fbActivity, ReplayEngine rtcEngine, ViewGroup videoContainer, PlayerPresenter.PlayerView playerView, PlayerPresenter.PlayerListener playerListener, OfflineReplayHelper.Listener replayListener, String kePrefix, long episodeId, int type, Episode episode, Callback2<Integer> callback2) {
        super(fbActivity, rtcEngine, videoContainer, playerView, playerListener, replayListener, kePrefix, episodeId, type, episode, callback2);
    }

    @Override
    public void onPlayPaused() {
        super.onPlayPaused();
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        // Called after super, so the tracker changes only once the parent has handled the start.
        StudyTimeTracker.getInstance().setTrackStateAndTime(3, 0);
    }
}
