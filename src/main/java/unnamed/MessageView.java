package unnamed;

import android.view.View;

import com.vallenix.android.truman.common.data.Message;

import java.util.List;

/**
 * What a room's message presenter draws into: the newest message on its own, the whole list, and
 * whether the user may type.
 */
public interface MessageView {

    void showMessage(Message msg);

    void hideMessage();

    /** Takes the presenter's message list; it is drawn in {@link #updateVisibility()}. */
    void setMessages(List<Message> messages);

    void updateVisibility();

    void setInputMuted(boolean mute);

    View getView();
}
