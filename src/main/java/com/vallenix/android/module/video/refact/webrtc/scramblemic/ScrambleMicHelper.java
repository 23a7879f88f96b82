package com.vallenix.android.module.video.refact.webrtc.scramblemic;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import unnamed.ToastHelper;
import unnamed.UserManager;

/**
 * The mic race of a class: the students race for the mic when the teacher opens it. This user
 * hears when the race opens and whether they won the mic.
 */
public class ScrambleMicHelper implements CallbackListener {

    public final FbActivity activity;
    public final BaseEngine engine;
    public final MicBasePresenter micPresenter;
    public boolean raceOpen;

    public ScrambleMicHelper(FbActivity activity, BaseEngine engine, MicBasePresenter micPresenter) {
        this.activity = activity;
        this.engine = engine;
        this.micPresenter = micPresenter;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    @Override
    public void onVideoMicEvent(boolean opened) {
        if (opened != raceOpen) {
            raceOpen = opened;
            ToastHelper.show(opened ? "老师开启了抢麦" : "抢麦已结束");
        }
    }

    @Override
    public void onMicApproved(UserInfo userInfo, int micId, boolean enableAudio, boolean grantedCamera,
                              boolean openedAudio, boolean openedCamera) {
        if (userInfo != null && userInfo.getId() == UserManager.getInstance().getUserId()) {
            ToastHelper.show("抢麦成功");
        }
    }
}
