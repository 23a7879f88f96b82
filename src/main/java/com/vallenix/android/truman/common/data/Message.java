package com.vallenix.android.truman.common.data;

import java.nio.charset.StandardCharsets;

/**
 * A chat or system message in a live room: its kind (messageType; 2 is a system message), the
 * sender's name and user type (1 is the examiner), and the text.
 */
public class Message {
    public static final int MESSAGE_TYPE_SYSTEM = 2;

    private int messageType;
    private int userType;
    private int userId;
    private String userName;
    private String content;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getUserType() {
        return userType;
    }

    /** The sender's user id; 0 when the message does not say. */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    /** Sets the text from its UTF-8 bytes. */
    public void setContent(byte[] content) {
        this.content = content == null ? null : new String(content, StandardCharsets.UTF_8);
    }
}
