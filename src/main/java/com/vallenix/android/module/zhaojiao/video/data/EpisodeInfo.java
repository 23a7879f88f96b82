package com.vallenix.android.module.zhaojiao.video.data;

/**
 * What is needed to open a lesson's video: its status and live type, the user's progress and the
 * time left, the chat room, and the episode itself as JSON (detail).
 */
public class EpisodeInfo {
    public int status;
    public int liveType;
    public long currProgress;
    public long remainder;
    public String chatRoomId;
    public String detail;
}
