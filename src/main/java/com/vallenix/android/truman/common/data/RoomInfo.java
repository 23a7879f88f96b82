package com.vallenix.android.truman.common.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The state of a live room as this client knows it: the room and its teacher, who speaks on
 * which mic, the mic queue, bans, and which user the video style puts in the large view.
 * RoomInfoMaintainer keeps it up to date from the engine's callbacks.
 */
public class RoomInfo {
    /** The video style that shows the teacher and a speaker side by side (video connection). */
    public static final int VIDEO_STYLE_CONNECTION = 4;

    private long roomId;
    private long teacherId;
    private long startTime;
    /** The user shown in the large view; the teacher until a video style event says otherwise. */
    private long largeUid;
    private int videoStyle;
    private int onlineUserCount;
    private Speaker teacherSpeaker;
    private List<Speaker> speakingUserList = new ArrayList<>();
    private List<UserInfo> micQueue = new ArrayList<>();
    private boolean micQueueClosed;
    private int micMode;
    /** Seconds each speaker may hold a mic, 0 when there is no limit. */
    private int micTime;
    private boolean allUserBanned;
    private Set<Long> bannedUserIds = new HashSet<>();
    private boolean videoMicOpened;

    public long getRoomId() {
        return roomId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public boolean isTeacher(long uid) {
        return uid == teacherId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The user in the large view: the teacher when no video style event has named one. */
    public long getLargeUid() {
        return largeUid != 0 ? largeUid : teacherId;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(long largeUid, int videoStyle) {
        this.largeUid = largeUid;
        this.videoStyle = videoStyle;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public Speaker getTeacherSpeaker() {
        return teacherSpeaker;
    }

    public void setTeacherSpeaker(Speaker teacherSpeaker) {
        this.teacherSpeaker = teacherSpeaker;
    }

    /**
     * Sets a teacher speaker for a page that plays without a live engine (a recorded class shown
     * as a live one); the teacher id follows it.
     */
    public void setMockTeacherSpeaker(Speaker speaker) {
        this.teacherSpeaker = speaker;
        this.teacherId = speaker != null ? speaker.getId() : 0;
    }

    public List<Speaker> getSpeakingUserList() {
        return speakingUserList;
    }

    /** The speaker holding a mic with this user id, or null when the user does not speak. */
    public Speaker getSpeakerByUid(long uid) {
        for (Speaker speaker : speakingUserList) {
            if (speaker.getId() == uid) {
                return speaker;
            }
        }
        return null;
    }

    /** The user's place in the speaking list, or -1 when the user does not speak. */
    public int getPositionInSpeakingUserList(long uid) {
        for (int i = 0; i < speakingUserList.size(); i++) {
            if (speakingUserList.get(i).getId() == uid) {
                return i;
            }
        }
        return -1;
    }

    public List<UserInfo> getMicQueue() {
        return micQueue;
    }

    public boolean isMicQueueClosed() {
        return micQueueClosed;
    }

    public void setMicQueueClosed(boolean micQueueClosed) {
        this.micQueueClosed = micQueueClosed;
    }

    public int getMicMode() {
        return micMode;
    }

    public void setMicMode(int micMode) {
        this.micMode = micMode;
    }

    public int getMicTime() {
        return micTime;
    }

    public void setMicTime(int micTime) {
        this.micTime = micTime;
    }

    public boolean isAllUserBanned() {
        return allUserBanned;
    }

    public void setAllUserBanned(boolean allUserBanned) {
        this.allUserBanned = allUserBanned;
    }

    /** A user is banned when the whole room is or when the user was banned on their own. */
    public boolean isUserBanned(long uid) {
        return allUserBanned || bannedUserIds.contains(uid);
    }

    public Set<Long> getBannedUserIds() {
        return bannedUserIds;
    }

    public boolean isVideoMicOpened() {
        return videoMicOpened;
    }

    public void setVideoMicOpened(boolean videoMicOpened) {
        this.videoMicOpened = videoMicOpened;
    }
}
