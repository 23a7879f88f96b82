/*
 * An Mp4 player presenter that leaves playback to its base and, after each base callback, pushes a
 * state to StudyTimeTracker: state 1 when play starts and state 3 when play stops, both with time
 * 0.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;

import java.util.List;

import unnamed.StudyTimeTracker;
import unnamed.VideoPlayConfig;
import unnamed.RequestTag;

public class PlayerPresenterZ extends Mp4PlayerPresenter {
    public PlayerPresenterZ(FbActivity activity, RequestTag lifecycleOwner, Mp4PlayerPresenter.PlayerView playerView, Mp4PlayerPresenter.PlayerListener playerListener, VideoPlayConfig playConfig, Episode episode, List<MediaMeta> mediaMetas) {
        super(activity, lifecycleOwner, playerView, playerListener, playConfig, episode, mediaMetas);
    }

    @Override
    public void onPlayStarted() {
        super.onPlayStarted();
        // This runs after super, so the base finishes its own start handling before the tracker
        // state changes.
        StudyTimeTracker.getInstance().setTrackStateAndTime(1, 0);
    }

    @Override
    public void onPlayStopped() {
        super.onPlayStopped();
        StudyTimeTracker.getInstance().setTrackStateAndTime(3, 0);
    }
}
