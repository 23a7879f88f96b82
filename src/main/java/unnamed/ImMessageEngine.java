package unnamed;

import com.tencent.imsdk.TIMMessage;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An engine whose room chat comes from an IM group. The messages this user sends are kept
 * locally as well, so they show at once, before the group sends them back. The chat's listeners
 * (such as the room's message presenter) hear each chat message.
 */
public abstract class ImMessageEngine extends BaseEngine {

    public final List<TIMMessage> localMessages = new ArrayList<>();

    /** Hands a chat message of the group to every listener. */
    public void dispatchChatMessage(Message message) {
        for (CallbackListener listener : callbackListeners) {
            listener.onChatMessagedReceived(message);
        }
    }

    /** Keeps a message that this user has just sent. */
    public void addLocalMessage(TIMMessage message) {
        localMessages.add(message);
    }
}
