/*
 * A mic presenter that attaches itself to the hosting activity's lifecycle. Whenever room info
 * updates, it only shows the room's teacher speaker in the mic view and does not run the base
 * update.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.engine.BaseEngine;

import unnamed.MicViewContract;

public class ZJMicPresenter extends MicBasePresenter {
    public ZJMicPresenter(FbActivity activity, BaseEngine engine, PlayerPresenter.PlayerView playerView, MicViewContract micView, Episode episode, int type) {
        super(activity, engine, playerView, micView, episode, type);
    }

    @Override
    public void attachLifecycle() {
        this.activity.getLifecycle().addObserver(this);
    }

    @Override
    public void onRoomInfoUpdated(RoomInfo roomInfo) {
        showTeacherSpeaker(roomInfo);
    }

    @Override
    public void showTeacherSpeaker(RoomInfo roomInfo) {
        // The other arguments passed to showSpeaker are true and null, and a null roomInfo throws
        // here.
        this.micView.showSpeaker(roomInfo.getTeacherSpeaker(), true, null);
    }
}
