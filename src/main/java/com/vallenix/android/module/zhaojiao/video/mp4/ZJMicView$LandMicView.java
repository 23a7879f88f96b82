/*
 * A landscape mic view that keeps the base layout but drops countdowns. onCountdown and
 * onMicCountChanged do nothing, and showMicUser hides the countdown view after the base fills the
 * current mic user area.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicLandBaseView;
import com.vallenix.android.truman.common.data.Speaker;

public class ZJMicView$LandMicView extends MicLandBaseView {

    public ZJMicView$LandMicView(Context context, MicBasePresenter presenter, ViewGroup bottomContainer) {
        super(context, presenter, bottomContainer);
    }

    @Override
    public void onCountdown(int view) {

    }

    @Override
    public void showMicUser(Speaker view, int position) {
        super.showMicUser(view, position);
        // The countdown is hidden after super, so the base's handling in this same call cannot
        // leave it showing.
        currMicUserArea.findViewById(R.id.mic_user_countdown).setVisibility(View.GONE);
    }

    @Override
    public void onMicCountChanged(int view) {
    }
}
