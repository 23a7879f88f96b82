package com.vallenix.android.module.zhaojiao.video.data;

/**
 * The body of an IM message element as the IM service records it: its type (TIMCustomElem for a
 * command or chat) and content, whose Data holds a {@link MessageInfo} as JSON.
 */
public class MessageOriginBean {
    public String MsgType;
    public MsgContent MsgContent;

    public static class MsgContent {
        public String Data;
    }
}
