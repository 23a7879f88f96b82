package com.vallenix.truman.engine;

import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.UserManager;

/**
 * Stand-in for the native live-room engine behind {@code Live}: a plain engine with no room
 * server. Entering a room connects at once (onConnected) and reports the room, its class not
 * started (onRoomInfo); a chat message sent comes back to the room from the user signed in, with
 * increasing ids; the microphone and its levels answer success and silence. It keeps what was sent to it: the tickets
 * of the rooms entered and the chat messages, in order.
 */
@Implements(className = "com.vallenix.truman.engine.Live", isInAndroidSdk = false)
public class ShadowLive {

    /** The tickets of the rooms entered, and the chat messages sent, by every live engine. */
    public static final List<Object> enteredTickets = new CopyOnWriteArrayList<>();
    public static final List<String> sentMessages = new CopyOnWriteArrayList<>();

    private Object callback;
    private long lastMessageId;

    @Implementation
    protected static long create() {
        return EngineStandIn.newHandle();
    }

    @Implementation
    protected int init(@ClassName("com.vallenix.truman.engine.CoreDispatcher") Object dispatcher, boolean isH) {
        callback = EngineStandIn.callbackOf(dispatcher);
        return 0;
    }

    @Implementation
    protected void registerCallback(@ClassName("com.vallenix.truman.engine.Callback") Object callback) {
        this.callback = callback;
    }

    @Implementation
    protected int enterRoom(@ClassName("com.vallenix.truman.data.Ticket") Object ticket) {
        enteredTickets.add(ticket);
        EngineStandIn.tell(callback, "onConnected");
        EngineStandIn.tell(callback, "onRoomInfo", new RoomInfo());
        return 0;
    }

    @Implementation
    protected long sendChatMessage(String text) {
        sentMessages.add(text);
        Message message = new Message(UserManager.getInstance().getUserId(), text, 0);
        try {
            java.lang.reflect.Field id = Message.class.getDeclaredField("id");
            id.setAccessible(true);
            id.setLong(message, ++lastMessageId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        EngineStandIn.tell(callback, "onChatMessagedRecieved", message);
        return lastMessageId;
    }

    @Implementation
    protected int setNickname(String nick) {
        return 0;
    }

    @Implementation
    protected int getSpeechInputLevel() {
        return 0;
    }

    @Implementation
    protected int getSpeechLevel() {
        return 0;
    }

    @Implementation
    protected int applyMic() {
        return 0;
    }

    @Implementation
    protected int revokeMic(int micId) {
        return 0;
    }

    @Implementation
    protected void invokeAsync(long func) {
        // The plain engine posts no work of its own, so there is none to run.
    }

    @Implementation
    protected int startTestMic() {
        return 0;
    }

    @Implementation
    protected int stopTestMic() {
        return 0;
    }

    @Implementation
    protected void dispose() {
        callback = null;
    }
}
