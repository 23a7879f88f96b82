package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;

/** Tells a lesson's chat who its teacher is: the teacher of the episode (0 without one). */
public class ChatMessageListener implements BaseChatView.TeacherIdGetter {

    public final Episode episode;

    public ChatMessageListener(FbActivity activity, MessagePresenter messagePresenter, Episode episode,
                               RedPacketEventListener sidePanel) {
        this.episode = episode;
    }

    @Override
    public int getTeacherId() {
        return episode == null || episode.getTeacher() == null ? 0 : episode.getTeacher().getUserId();
    }
}
