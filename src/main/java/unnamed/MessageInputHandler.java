package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;

/**
 * The chat of a replay page as its panels use it: who the teacher is (a
 * {@link ChatMessageListener}) and the input, which a replay keeps closed: its chat was recorded
 * with the class.
 */
public class MessageInputHandler extends ChatMessageListener {

    public final FbActivity activity;
    public final MessagePresenter messagePresenter;

    public MessageInputHandler(FbActivity activity, MessagePresenter messagePresenter, Episode episode) {
        super(activity, messagePresenter, episode, null);
        this.activity = activity;
        this.messagePresenter = messagePresenter;
    }

    /** A tap on the chat's input: a replay takes no messages. */
    public void openInput() {
        ToastUtils2.show("回放中不能发言");
    }
}
