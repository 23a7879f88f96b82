package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.offline.MicPresenter;

/**
 * The chat and mic area of a replay page: the recorded chat in the portrait area under the video
 * and in the landscape chat area, with the input button of each (see {@link MessageInputHandler}),
 * and the mic views that the factory makes.
 */
public class InteractPresenter extends BaseChatView {

    public final MessageInputHandler inputHandler;
    public final MicViewFactory micViewFactory;

    public InteractPresenter(Episode episode, int courseType, MessagePresenter messagePresenter,
                             MicPresenter micPresenter, LinearLayout portContainer, LinearLayout landContainer,
                             MessageInputHandler inputHandler, MicViewFactory micViewFactory) {
        super(episode, courseType, messagePresenter, micPresenter, portContainer, landContainer, inputHandler,
                () -> UserManager.getInstance().getUserId());
        this.inputHandler = inputHandler;
        this.micViewFactory = micViewFactory;
        for (MessageView view : new MessageView[]{portraitMessageView, landscapeMessageView}) {
            if (view instanceof ChatPanel) {
                ((ChatPanel) view).inputButton.setOnClickListener(v -> inputHandler.openInput());
            }
        }
    }

    /** The input button of the portrait chat, where the page's guide points; null without one. */
    public View getInputView() {
        return portraitMessageView instanceof ChatPanel ? ((ChatPanel) portraitMessageView).inputButton : null;
    }
}
