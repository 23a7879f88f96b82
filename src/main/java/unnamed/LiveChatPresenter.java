package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;

/**
 * The chat of the live page: the room's messages under the video in portrait and beside it in
 * landscape; the input button of either panel opens the page's input.
 */
public class LiveChatPresenter extends BaseChatView {

    public final ChatComponent chatComponent;
    public boolean portrait = true;

    public LiveChatPresenter(Episode episode, int courseType, MessagePresenter messagePresenter,
                             MicBasePresenter micPresenter, ViewGroup chatContainer, ViewGroup micContainer,
                             ChatComponent chatComponent, MicStateListener studentIdGetter) {
        super(episode, courseType, messagePresenter, micPresenter, chatContainer, micContainer, chatComponent,
                studentIdGetter);
        this.chatComponent = chatComponent;
        bindInput(portraitMessageView);
        bindInput(landscapeMessageView);
    }

    private void bindInput(MessageView panel) {
        if (panel instanceof ChatPanel) {
            ((ChatPanel) panel).inputButton.setOnClickListener(v -> chatComponent.openInput());
        }
    }

    /** The panel of the page's orientation, or null when it has none. */
    public View getChatView() {
        MessageView panel = portrait ? portraitMessageView : landscapeMessageView;
        return panel == null ? null : panel.getView();
    }

    @Override
    public void attachToContainer(int orientation) {
        portrait = ViewUtils.isPortrait(orientation);
        super.attachToContainer(orientation);
    }
}
