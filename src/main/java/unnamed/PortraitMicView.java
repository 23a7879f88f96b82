package unnamed;

import android.content.Context;
import android.view.View;

import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBaseView;
import com.vallenix.android.truman.common.data.Speaker;

/**
 * The portrait mic view of a video page: the teacher's area and the area of the user at the mic,
 * with the seconds left and the number of users at the mics on the status button.
 */
public class PortraitMicView extends MicBaseView {

    public PortraitMicView(Context context, MicBasePresenter presenter) {
        super(context, presenter);
    }

    @Override
    public void showSpeaker(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo) {
        showTeacher(speaker, videoMicOpen, smallVideo);
    }

    @Override
    public void showTeacher(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo) {
        if (speaker == null) {
            portTeacherArea.setVisibility(View.GONE);
            return;
        }
        portTeacherArea.setVisibility(View.VISIBLE);
        bindSpeakerArea(portTeacherArea, speaker, false, videoMicOpen, 0, "");
        if (smallVideo != null) {
            smallVideo.accept(false);
        }
    }

    @Override
    public void showCurrMicUser(Speaker user, int countDownSecond) {
        currMicUserArea.setVisibility(View.VISIBLE);
        bindSpeakerArea(currMicUserArea, user, true, false, countDownSecond, "");
    }

    @Override
    public void onCountdown(int seconds) {
        micStatusBtn.setText(seconds > 0 ? seconds + "s" : "");
    }

    @Override
    public void onMicCountChanged(int count) {
        micStatusBtn.setText(count > 0 ? "连麦中(" + count + ")" : "连麦");
    }
}
