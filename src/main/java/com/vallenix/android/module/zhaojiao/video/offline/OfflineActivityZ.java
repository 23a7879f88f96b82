/*
 * Plays an offline replay episode by reusing OfflineActivity and changing two things: the
 * presenter it builds and what happens when the replay-ended dialog appears. The router opens it
 * for either of two URL patterns, at priority 1. createPlayerPresenter returns an
 * OfflinePlayerPresenterZ, so play start and pause reach the shared StudyTimeTracker, and the end
 * dialog sets the tracker state as well.
 */
package com.vallenix.android.module.zhaojiao.video.offline;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflineActivity;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.engine.ReplayEngine;

import unnamed.Callback2;
import unnamed.PlaybackConfig;
import unnamed.StudyTimeTracker;

@Route(priority = 1, value = {"/webrtc/offline/{kePrefix}/episode/{episodeId}",
        "/{kePrefix}/lecture/{bizId}/episode/{episodeId}/video"})
public class OfflineActivityZ extends OfflineActivity {

    @Override
    public OfflinePlayerPresenter createPlayerPresenter(FbActivity activity, ReplayEngine rtcEngine, PlayerPresenter.PlayerListener playerListener, PlayerPresenter.UiListener uiListener, PlaybackConfig.Options options, String onlineReplay, long episodeId, int courseId, Episode episode, Callback2<Integer> callback2) {
        // The presenter's third argument comes from this activity's getCourseType() rather than
        // from a parameter; all other arguments are forwarded in their original order.
        return new OfflinePlayerPresenterZ(activity, rtcEngine, getCourseType(), playerListener, uiListener, options, onlineReplay, episodeId, courseId, episode, callback2);
    }

    @Override
    public void showReplayEndedDialog() {
        super.showReplayEndedDialog();
        // Runs after the parent shows the dialog and sets the tracker to state 1, the same call
        // OfflinePlayerPresenterZ makes on pause.
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }
}
