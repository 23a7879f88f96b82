package unnamed;

import com.vallenix.android.module.zhaojiao.video.data.MessageInfo;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;

import java.nio.charset.StandardCharsets;

/**
 * The room of a zj video page, as its IM group's messages make it: the group's id, the kind of
 * video (0 live, 1 replay) and the room. Messages of the group (live) or of the replay's record
 * come in through {@link #update}; chat texts (type 100) go to the chat's listeners.
 */
public class GroupState extends ImMessageEngine {

    /** The type of a chat text. */
    public static final int TYPE_CHAT = 100;

    public final int videoType;
    public String groupId;

    public GroupState(int videoType) {
        this.videoType = videoType;
        roomInfo = new RoomInfo();
    }

    /** A message of the group; a null one, or one that is no chat text, changes nothing here. */
    public void update(MessageInfo info) {
        if (info == null || info.type != TYPE_CHAT) {
            return;
        }
        Message message = new Message();
        message.setUserId(info.userId);
        message.setUserName(info.nickName);
        message.setUserType(info.userType);
        message.setContent(info.content == null ? null : info.content.getBytes(StandardCharsets.UTF_8));
        dispatchChatMessage(message);
    }

    @Override
    public void dispose() {
        callbackListeners.clear();
    }
}
