package com.vallenix.android.module.video.refact.webrtc.offline;

import android.content.Context;
import android.view.ViewGroup;

import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicLandBaseView;

/**
 * The landscape mic view of a replay page. A replay has no mic of its own to count down or to
 * count, so those updates change nothing.
 */
public class MicView$LandMicView extends MicLandBaseView {

    public MicView$LandMicView(Context context, MicBasePresenter presenter, ViewGroup bottomContainer) {
        super(context, presenter, bottomContainer);
    }

    @Override
    public void onCountdown(int seconds) {
    }

    @Override
    public void onMicCountChanged(int count) {
    }
}
