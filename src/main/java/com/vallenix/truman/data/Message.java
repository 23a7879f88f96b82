package com.vallenix.truman.data;

/**
 * A chat message of the live room: who sent it, its text, and its type (1 for the message pinned
 * at the top).
 */
public class Message {

    private long id;
    private final int userId;
    private final String content;
    private final int messageType;

    public Message(int userId, String content, int messageType) {
        this.userId = userId;
        this.content = content;
        this.messageType = messageType;
    }

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public int getMessageType() {
        return messageType;
    }
}
