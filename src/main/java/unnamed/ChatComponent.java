package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.components.InputComponent;
import com.vallenix.android.module.video.refact.webrtc.live.LiveMessagePresenter;

/**
 * The chat of the live page as its panels use it: who the teacher is (a
 * {@link ChatMessageListener}) and writing a message through the page's input.
 */
public class ChatComponent extends ChatMessageListener {

    /** The longest chat message. */
    public static final int MAX_LENGTH = 50;

    public final FbActivity activity;
    public final LiveMessagePresenter messagePresenter;
    public final int sourceType;
    public final InputComponent inputComponent;

    public ChatComponent(FbActivity activity, LiveMessagePresenter messagePresenter, Episode episode, int sourceType,
                         InputComponent inputComponent) {
        super(activity, messagePresenter, episode, null);
        this.activity = activity;
        this.messagePresenter = messagePresenter;
        this.sourceType = sourceType;
        this.inputComponent = inputComponent;
    }

    /** Opens the input; the text written goes to the room, unless this user is muted. */
    public void openInput() {
        if (messagePresenter.inputMuted) {
            ToastHelper.show("你已被禁言");
            return;
        }
        inputComponent.showInput(MAX_LENGTH, content -> {
            if (!messagePresenter.sendMessage(content)) {
                ToastHelper.show("发送失败");
            }
        });
    }
}
