package com.vallenix.android.module.zhaojiao.video.data;

import java.util.List;

/**
 * A recorded message of a lesson's IM group, as the server replays it with the video: its id (the
 * paging cursor), the second of the video it belongs to and its elements.
 */
public class TimMessage {
    public long id;
    public long seekSecond;
    public List<TimMessageItem> items;

    /** One element of the message: the IM message body as JSON ({@link MessageOriginBean}). */
    public static class TimMessageItem {
        public String originalContent;
    }
}
