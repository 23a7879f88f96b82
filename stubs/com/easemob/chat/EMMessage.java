/*
 * Stand-in for the Easemob chat SDK 2.x (com.easemob.chat): a chat message with its attributes.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Direct {
        SEND,
        RECEIVE
    }

    /**
     * Only text messages exist here, unlike the SDK, whose Type also has image, voice, video,
     * location, file and command messages.
     */
    public enum Type {
        TXT
    }

    public Direct direct;

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, Object> attributes = new HashMap<>();
    private final List<TextMessageBody> bodies = new ArrayList<>();
    private String from;
    private String to;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** Sets the user who receives the message. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(TextMessageBody body) {
        bodies.add(body);
    }

    public List<TextMessageBody> getBodies() {
        return bodies;
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public JSONObject getJSONObjectAttribute(String name) throws JSONException {
        Object value = attributes.get(name);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("no JSON attribute " + name);
    }
}
