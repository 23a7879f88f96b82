/*
 * Mic user area variant that shows no volume or mute changes and keeps the countdown view hidden
 * after each bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.truman.common.data.Speaker;

/**
 * 该版本不需要显示用户的音量变化
 */
public class MicUserArea extends BaseMicUserArea {

    public MicUserArea(Context context, MicBasePresenter basePresenter) {
        super(context, basePresenter);
    }

    @Override
    public void bindSpeaker(Speaker speaker, int newSpeakerState) {
        super.bindSpeaker(speaker, newSpeakerState);
        // Runs after super.bindSpeaker, so it hides the countdown even if the base binding made it
        // visible.
        currMicUserArea.findViewById(R.id.mic_user_countdown).setVisibility(View.GONE);
    }

    @Override
    public void onMuteChanged(int value) {
    }

    @Override
    public void onVolumeChanged(int value) {
    }

}
