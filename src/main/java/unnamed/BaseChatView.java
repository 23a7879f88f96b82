package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;
import com.vallenix.android.truman.common.data.Message;

import java.util.List;

/**
 * The chat of a lesson's video page: a message list with an input button in the chat container
 * (portrait) and another in the landscape container; the message presenter draws into the one of
 * the page's orientation. The teacher's messages are marked, and the user's own are shown as
 * "我". The chat's state (see {@link #applyChatState}) opens or closes the input.
 */
public class BaseChatView implements RedPacketEventListener {

    /** Gives the id of the lesson's teacher. */
    public interface TeacherIdGetter {
        int getTeacherId();
    }

    /** Gives the id of the user watching. */
    public interface StudentIdGetter {
        int getStudentId();
    }

    /** The chat state in which the user may write; any other state closes the input. */
    public static final int CHAT_STATE_OPEN = 1;

    public final Episode episode;
    public final int courseType;
    public final MessagePresenter messagePresenter;
    public final MicBasePresenter micPresenter;
    public final TeacherIdGetter teacherIdGetter;
    public final StudentIdGetter studentIdGetter;
    public MessageView portraitMessageView;
    public MessageView landscapeMessageView;

    public BaseChatView(Episode episode, int courseType, MessagePresenter messagePresenter,
                        MicBasePresenter micPresenter, ViewGroup chatContainer, ViewGroup micContainer,
                        TeacherIdGetter teacherIdGetter, StudentIdGetter studentIdGetter) {
        this.episode = episode;
        this.courseType = courseType;
        this.messagePresenter = messagePresenter;
        this.micPresenter = micPresenter;
        this.teacherIdGetter = teacherIdGetter;
        this.studentIdGetter = studentIdGetter;
        if (chatContainer != null) {
            portraitMessageView = new ChatPanel(chatContainer);
        }
        if (micContainer != null) {
            landscapeMessageView = new ChatPanel(micContainer);
        }
        // The presenter hears the room's chat when its engine carries one.
        if (messagePresenter.engine instanceof ImMessageEngine) {
            ((ImMessageEngine) messagePresenter.engine).addCallbackListener(messagePresenter);
        }
    }

    @Override
    public void attachToContainer(int orientation) {
        if (ViewUtils.isLandscape(orientation)) {
            showLandscape();
        } else {
            showPortrait();
        }
    }

    public void showPortrait() {
        if (portraitMessageView != null) {
            messagePresenter.setView(portraitMessageView);
        }
    }

    public void showLandscape() {
        if (landscapeMessageView != null) {
            messagePresenter.setView(landscapeMessageView);
        }
    }

    /** Opens the input in state {@link #CHAT_STATE_OPEN}, closes it in any other. */
    public void applyChatState(int state) {
        boolean muted = state != CHAT_STATE_OPEN;
        if (portraitMessageView != null) {
            portraitMessageView.setInputMuted(muted);
        }
        if (landscapeMessageView != null) {
            landscapeMessageView.setInputMuted(muted);
        }
    }

    /** "我" for the user's own messages, the name marked for the teacher's, else the name. */
    public String senderLabel(Message message) {
        if (message.getUserId() != 0 && message.getUserId() == studentIdGetter.getStudentId()) {
            return "我";
        }
        if (message.getUserId() != 0 && message.getUserId() == teacherIdGetter.getTeacherId()) {
            return "[老师] " + message.getUserName();
        }
        return message.getUserName();
    }

    /** The chat panel inside one container. */
    public class ChatPanel implements MessageView {
        public final View view;
        public final ScrollView scroll;
        public final LinearLayout list;
        public final TextView inputButton;
        public List<Message> messages;

        public ChatPanel(ViewGroup container) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.video_chat_msg_panel, container, false);
            container.addView(view);
            scroll = view.findViewById(R.id.video_chat_msg_scroll);
            list = view.findViewById(R.id.video_chat_msg_list);
            inputButton = view.findViewById(R.id.video_chat_msg_input_btn);
        }

        @Override
        public void showMessage(Message msg) {
            scroll.post(() -> scroll.fullScroll(View.FOCUS_DOWN));
        }

        @Override
        public void hideMessage() {
            list.removeAllViews();
        }

        @Override
        public void setMessages(List<Message> messages) {
            this.messages = messages;
        }

        @Override
        public void updateVisibility() {
            list.removeAllViews();
            if (messages == null) {
                return;
            }
            for (Message message : messages) {
                TextView row = new TextView(list.getContext());
                row.setText(senderLabel(message) + "：" + message.getContent());
                list.addView(row);
            }
        }

        @Override
        public void setInputMuted(boolean mute) {
            inputButton.setEnabled(!mute);
            inputButton.setText(mute ? "已禁言" : "说点什么…");
        }

        @Override
        public View getView() {
            return view;
        }
    }
}
