/*
 * An Mp4 replay page, reached by two route patterns, that plugs in PlayerPresenterZ as its player
 * presenter. It sets StudyTimeTracker to state 1 with time 0 after the course-ended dialog is
 * shown. Together with that presenter, it keeps the tracker updated when play starts, when play
 * stops and when the course ends.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.mp4.Mp4Activity;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;
import com.vallenix.android.router.annotation.Route;

import java.util.List;

import unnamed.StudyTimeTracker;
import unnamed.VideoPlayConfig;
import unnamed.RequestTag;

@Route(value = {"/mp4/player/{keCourse}/episode/{episodeId}", "/{keCourse}/video/replay/{episodeId}"}, priority = 1)
public class Mp4ActivityZ extends Mp4Activity {
    public Mp4ActivityZ() {
    }

    @Override
    public Mp4PlayerPresenter createMp4PlayerPresenter(FbActivity activity, RequestTag lifecycleOwner, Mp4PlayerPresenter.PlayerView playerView, Mp4PlayerPresenter.PlayerListener playerListener, VideoPlayConfig playConfig, Episode episode, List<MediaMeta> mediaMetas) {
        // All seven arguments pass straight through in the same order, because the subclass adds
        // tracker calls only and no state of its own.
        return new PlayerPresenterZ(activity, lifecycleOwner, playerView, playerListener, playConfig, episode, mediaMetas);
    }

    @Override
    public void showCourseEndedDialog() {
        super.showCourseEndedDialog();
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }
}
