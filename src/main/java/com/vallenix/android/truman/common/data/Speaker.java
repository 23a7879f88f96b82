package com.vallenix.android.truman.common.data;

/**
 * A user holding a mic in a live room: who (id, name, user type), which mic, and whether their
 * audio and video are on and whether this client filters out their video.
 */
public class Speaker {
    private long id;
    private String name;
    private int type;
    private int micId;
    private boolean audioOpen;
    private boolean videoOpen;
    private boolean videoFiltered;

    public Speaker() {
    }

    /** A speaker for the given user, with no mic yet and audio and video off. */
    public Speaker(UserInfo userInfo) {
        this.id = userInfo.getId();
        this.name = userInfo.getName();
        this.type = userInfo.getType();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getMicId() {
        return micId;
    }

    public void setMicId(int micId) {
        this.micId = micId;
    }

    public boolean isAudioOpen() {
        return audioOpen;
    }

    public void setAudioOpen(boolean audioOpen) {
        this.audioOpen = audioOpen;
    }

    public boolean isVideoOpen() {
        return videoOpen;
    }

    public void setVideoOpen(boolean videoOpen) {
        this.videoOpen = videoOpen;
    }

    public boolean isVideoFiltered() {
        return videoFiltered;
    }

    public void setVideoFiltered(boolean videoFiltered) {
        this.videoFiltered = videoFiltered;
    }
}
