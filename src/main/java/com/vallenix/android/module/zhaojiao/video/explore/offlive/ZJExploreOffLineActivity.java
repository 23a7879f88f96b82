/*
 * An explore-route offline replay page that differs from its base in two ways. Its presenter
 * factory override returns an OfflinePlayerPresenterZ instead of the base presenter. After the
 * course-ended dialog is shown, it sets StudyTimeTracker to state 1 with time 0.
 */
package com.vallenix.android.module.zhaojiao.video.explore.offlive;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.explore.offline.OfflineActivity;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;
import com.vallenix.android.module.zhaojiao.video.offline.OfflinePlayerPresenterZ;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.truman.engine.ReplayEngine;

import unnamed.Callback2;
import unnamed.OfflineReplayHelper;
import unnamed.StudyTimeTracker;

@Route(value = {"/webrtc/offline/explore/{kePrefix}/episode/{episodeId}"}, priority = 1)
public class ZJExploreOffLineActivity extends OfflineActivity {
    public ZJExploreOffLineActivity() {
    }

    @Override
    public OfflinePlayerPresenter createOfflinePlayerPresenter(FbActivity activity, ReplayEngine engine, PlayerPresenter.PlayerView playerView, PlayerPresenter.PlayerListener playerListener, OfflineReplayHelper.Listener replayListener, String kePrefix, long episodeId, int type, Episode episode, Callback2<Integer> callback) {
        // Every argument passes through unchanged, with this activity's video container inserted
        // between engine and playerView, because the Z presenter's constructor takes that extra
        // view and the factory signature does not.
        return new OfflinePlayerPresenterZ(activity, engine, this.getVideoContainer(), playerView, playerListener, replayListener, kePrefix, episodeId, type, episode, callback);
    }

    @Override
    public void showCourseEndedDialog() {
        super.showCourseEndedDialog();
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }
}
