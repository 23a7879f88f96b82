package com.vallenix.android.module.zhaojiao.video.data;

/**
 * A chat message or command of a video room's IM group, sent as the JSON of a custom element:
 * its kind (type; 100 is a chat text), the sender's id, name and user type, and the text.
 */
public class MessageInfo {
    public int type;
    public int userId;
    public String nickName;
    public int userType;
    public String content;
}
