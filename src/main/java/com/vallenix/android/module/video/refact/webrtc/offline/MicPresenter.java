package com.vallenix.android.module.video.refact.webrtc.offline;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.scramblemic.ScrambleMicHelper;
import com.vallenix.android.truman.engine.ReplayEngine;
import com.vallenix.android.truman.common.data.YUVData;

/**
 * The mic area of a replay page: the speakers of the recorded class in the player view, the
 * recorded mic race when the episode has one, and the mic videos, which follow the page's video
 * switch.
 */
public class MicPresenter extends MicBasePresenter {

    public final PlayerPresenter.PlayerListener page;
    public final OfflinePlayerView offlinePlayerView;
    public ScrambleMicHelper scrambleMicHelper;
    public boolean videoEnabled = true;

    public MicPresenter(FbActivity activity, ReplayEngine engine, PlayerPresenter.PlayerListener page,
                        OfflinePlayerView playerView, Episode episode, int type) {
        super(activity, engine, playerView, playerView, episode, type);
        this.page = page;
        this.offlinePlayerView = playerView;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    public void setScrambleMicHelper(ScrambleMicHelper scrambleMicHelper) {
        this.scrambleMicHelper = scrambleMicHelper;
    }

    /** Shows or hides the speakers' videos; their audio goes on. */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
    }

    /** While the video is off the speakers' frames are dropped. */
    @Override
    public void onVideoYUV(int userId, int type, YUVData.Frame frame) {
        if (videoEnabled) {
            super.onVideoYUV(userId, type, frame);
        }
    }
}
