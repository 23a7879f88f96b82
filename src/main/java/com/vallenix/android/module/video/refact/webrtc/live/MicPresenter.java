package com.vallenix.android.module.video.refact.webrtc.live;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.module.video.refact.webrtc.scramblemic.ScrambleMicHelper;
import com.vallenix.android.truman.engine.BaseEngine;

/**
 * The mic area of the live page: the teacher's speaker in the player view, and the mic race
 * when the episode has one ({@link #setScrambleMicHelper}).
 */
public class MicPresenter extends MicBasePresenter {

    public final PlayerPresenter.Listener page;
    public ScrambleMicHelper scrambleMicHelper;

    public MicPresenter(FbActivity activity, BaseEngine engine, PlayerPresenter.Listener page,
                        LivePlayerView playerView, Episode episode, int type) {
        super(activity, engine, playerView, playerView, episode, type);
        this.page = page;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    public void setScrambleMicHelper(ScrambleMicHelper scrambleMicHelper) {
        this.scrambleMicHelper = scrambleMicHelper;
    }
}
