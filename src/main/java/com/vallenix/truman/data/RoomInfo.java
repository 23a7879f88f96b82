/*
 * Tracks one live classroom's client-side state: whether the teacher is online, the assistants,
 * the online head count, and the microphone queue with the current speaker and the local user's
 * own mic status. Callers feed room events into userEnter and userQuit, and mic events into
 * micApplied, micApproved, micCanceled and the queue open and close calls. These events all update
 * the shared fields currMicUserId, micQueue and myMicStatus together. currUid must be set before
 * mic events arrive so they can tell which changes belong to the local user. The state is
 * Parcelable, with writeToParcel and RoomInfo(Parcel) in one order.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import unnamed.TimeConstants;

public class RoomInfo implements Parcelable {
    /**
     * Values for myMicStatus: UNAVAILABILITY while the queue is closed, IDLE at start and after a
     * cancel or reopen, APPLIED after the local user applies, APPROVED once the local user is let
     * speak.
     */
    public static final int MIC_STATUS_UNAVAILABILITY = 999;
    public static final int MIC_STATUS_IDLE = 10;
    public static final int MIC_STATUS_APPLY = 20;
    public static final int MIC_STATUS_APPLIED = 25;
    public static final int MIC_STATUS_APPROVED = 30;
    public static final int MIC_STATUS_QUEUE_CLOSE = 60;

    private boolean isTeacherOnline = false;
    private List<Integer> assistantList = new ArrayList<Integer>();
    private int onlineUserCount = 0;
    /**
     * When true, userEnter and userQuit leave onlineUserCount alone, so the count changes only
     * through setOnlineUserCount.
     */
    private boolean userCountContainByTruman = false;
    private ArrayList<UserInfo> micQueue = new ArrayList<UserInfo>();
    private boolean isMicQueueClosed = false;
    private long startTime;
    private long latestMessageId;
    private long latestStrokeId;
    private int roomId;
    private int teacherId;
    private String teacherName;
    private int micTime;
    private int micTimeRemain;

    /**
     * Zero means nobody holds the mic; getMicCurrUserId fills it from the head of the queue when
     * it is zero.
     */
    private int currMicUserId;
    private int currUid;
    /**
     * The local user's id; isCurrUser compares against it to decide whether an event updates
     * myMicStatus.
     */
    private int myMicStatus = MIC_STATUS_IDLE;

    public RoomInfo() {
    }

    public List<Integer> getAssistantList() {
        return assistantList;
    }

    public void setAssistantList(List<Integer> assistantList) {
        this.assistantList = assistantList;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    /**
     * Goes through getMicCurrUserId, so this check can also promote the queue head to current
     * speaker.
     */
    public boolean isMicBusy() {
        return getMicCurrUserId() != 0;
    }

    /**
     * Returns the stored speaker; if none is stored, it takes the first queued user's id and keeps
     * it, so a queue of [7, 9] returns 7 on this call and on later ones, while an empty queue
     * returns 0.
     */
    public int getMicCurrUserId() {
        if (currMicUserId != 0) {
            return currMicUserId;
        } else {
            if (micQueue.size() > 0)
                currMicUserId = micQueue.get(0).getId();
            return currMicUserId;
        }
    }

    public ArrayList<UserInfo> getMicQueue() {
        return micQueue;
    }

    public void setMicQueue(ArrayList<UserInfo> micQueue) {
        this.micQueue = micQueue;
    }

    /**
     * Guards against null because setMicQueue and the Parcel constructor can both leave the queue
     * null.
     */
    public int getMicQueueSize() {
        return micQueue == null ? 0 : micQueue.size();
    }

    public boolean isUserCountContainByTruman() {
        return userCountContainByTruman;
    }

    public void setUserCountContainByTruman(boolean userCountContainByTruman) {
        this.userCountContainByTruman = userCountContainByTruman;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Any startTime above TimeConstants.TIME_UNSET counts as the class having started.
     */
    public boolean isClassStart() {
        return startTime > TimeConstants.TIME_UNSET;
    }

    public long getLatestMessageId() {
        return latestMessageId;
    }

    public void setLatestMessageId(long latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public long getLatestStrokeId() {
        return latestStrokeId;
    }

    public void setLatestStrokeId(long latestStrokeId) {
        this.latestStrokeId = latestStrokeId;
    }

    public boolean isTeacherOnline() {
        return isTeacherOnline;
    }

    public boolean isTeacher(int uid) {
        return this.teacherId == uid;
    }

    /**
     * uid is boxed to an Integer, and List.contains compares by value.
     */
    public boolean isAssistant(int uid) {
        return assistantList.contains(uid);
    }

    public void setTeacherOnline(boolean isTeacherOnline) {
        this.isTeacherOnline = isTeacherOnline;
    }

    public boolean isMicQueueClosed() {
        return isMicQueueClosed;
    }

    /**
     * Delegates so that closing also empties the queue, clears the speaker and marks the local
     * user UNAVAILABILITY, while opening resets the local status to IDLE.
     */
    public void setMicQueueClosed(boolean isMicQueueClosed) {
        Log.d(TAG, "setMicQueueClosed isMicQueueClosed:" + isMicQueueClosed);
        if (isMicQueueClosed) closeMicQueue();
        else openMicQueue();
    }

    public int getMicTime() {
        return micTime;
    }

    public void setMicTime(int micTime) {
        this.micTime = micTime;
    }

    public int getMicTimeRemain() {
        return micTimeRemain;
    }

    public void setMicTimeRemain(int micTimeRemain) {
        this.micTimeRemain = micTimeRemain;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getCurrUid() {
        return currUid;
    }

    public void setCurrUid(int currUid) {
        this.currUid = currUid;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public int getMyMicStatus() {
        return myMicStatus;
    }

    public void setMyMicStatus(int myMicStatus) {
        this.myMicStatus = myMicStatus;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Teachers are told apart by comparing with teacherId inside userEnter, so this just forwards.
     */
    public void teacherEnter(int uid) {
        userEnter(uid);
    }

    public void teacherQuit(int uid) {
        userQuit(uid);
    }

    /**
     * Marks the teacher online when uid equals teacherId and counts the user in only when the
     * count is not server-supplied; entering twice with the same uid counts twice.
     */
    public void userEnter(int uid) {
        if (this.teacherId == uid) this.isTeacherOnline = true;

        if (!userCountContainByTruman) {
            this.onlineUserCount++;
        }
    }

    /**
     * Undoes everything tied to uid: teacher presence, current speaker and queue entry. The count
     * is lowered but clamped at zero, so a quit at count 0 leaves 0.
     */
    public void userQuit(int uid) {
        if (this.teacherId == uid) this.isTeacherOnline = false;

        if (this.currMicUserId == uid) this.currMicUserId = 0;

        if (isMicQueueContains(uid)) {
            micQueueRemove(uid);
        }

        if (!userCountContainByTruman) {
            this.onlineUserCount--;
            if (onlineUserCount < 0) onlineUserCount = 0;
        }
    }

    /**
     * The local user moves to APPLIED unless already APPROVED, so a late apply echo cannot demote
     * a speaker; uid joins the end of the queue once, and repeats are ignored.
     */
    public void micApplied(int uid) {
        if (isCurrUser(uid)) {
            if (MIC_STATUS_APPROVED != this.myMicStatus) {
                this.myMicStatus = MIC_STATUS_APPLIED;
            }
        }
        if (!isMicQueueContains(uid)) {
            micQueueAdd(uid);
        }
    }

    /**
     * Approvals for the teacher or an assistant are dropped entirely; otherwise uid becomes the
     * speaker without being taken out of the queue.
     */
    public void micApproved(int uid) {
        if (isTeacher(uid) || isAssistant(uid)) return;
        if (isCurrUser(uid)) {
            this.myMicStatus = MIC_STATUS_APPROVED;
        }
        this.currMicUserId = uid;
    }

    /**
     * Resets the local user to IDLE when it is them, and clears the speaker and queue entry for
     * uid; a uid that is not queued leaves the queue unchanged.
     */
    public void micCanceled(int uid) {
        if (isCurrUser(uid))
            this.myMicStatus = MIC_STATUS_IDLE;
        if (this.currMicUserId == uid)
            this.currMicUserId = 0;
        micQueueRemove(uid);
    }

    /**
     * The local user stays UNAVAILABILITY until openMicQueue resets it.
     */
    public void closeMicQueue() {
        isMicQueueClosed = true;
        micQueue.clear();
        currMicUserId = 0;
        myMicStatus = MIC_STATUS_UNAVAILABILITY;
    }

    public void openMicQueue() {
        isMicQueueClosed = false;
        myMicStatus = MIC_STATUS_IDLE;
    }

    /**
     * Like closeMicQueue but the queue stays open and the local user returns to IDLE.
     */
    public void micCancelAll() {
        micQueue.clear();
        currMicUserId = 0;
        myMicStatus = MIC_STATUS_IDLE;
    }

    private boolean isCurrUser(int uid) {
        return currUid == uid;
    }

    private boolean isMicQueueContains(int uid) {
        for (UserInfo userInfo : micQueue) {
            if (userInfo.getId() == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queue entries carry only the id; other UserInfo fields stay at their defaults.
     */
    private void micQueueAdd(int uid) {
        UserInfo u = new UserInfo();
        u.setId(uid);
        micQueue.add(u);
    }

    /**
     * Returns right after removing, because continuing the for-each over the changed list would
     * throw ConcurrentModificationException; only the first matching entry goes, and null means
     * uid was not queued.
     */
    private UserInfo micQueueRemove(int uid) {
        if (uid == currMicUserId)
            currMicUserId = 0;
        for (UserInfo info : micQueue) {
            if (info.getId() == uid) {
                micQueue.remove(info);
                return info;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The RoomInfo(Parcel) constructor reads these fields in this exact order, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeLong(this.latestMessageId);
        dest.writeLong(this.latestStrokeId);
        dest.writeInt(this.roomId);
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeByte(isTeacherOnline ? (byte) 1 : (byte) 0);
        // The Integer list is read back with readList and Integer's class loader.
        dest.writeList(this.assistantList);
        dest.writeInt(this.onlineUserCount);
        dest.writeByte(this.userCountContainByTruman ? (byte) 1 : (byte) 0);
        dest.writeTypedList(micQueue);
        dest.writeInt(this.currMicUserId);
        dest.writeByte(isMicQueueClosed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currUid);
        dest.writeInt(this.myMicStatus);
        dest.writeInt(this.micTime);
        dest.writeInt(this.micTimeRemain);
    }

    public static final Parcelable.Creator<RoomInfo> CREATOR = new Parcelable.Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };

    protected RoomInfo(Parcel in) {
        this.startTime = in.readLong();
        this.latestMessageId = in.readLong();
        this.latestStrokeId = in.readLong();
        this.roomId = in.readInt();
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.isTeacherOnline = in.readByte() != 0;
        // readList fills an existing list rather than creating one, so a fresh list is made first.
        this.assistantList = new ArrayList<Integer>();
        in.readList(this.assistantList, Integer.class.getClassLoader());
        this.onlineUserCount = in.readInt();
        this.userCountContainByTruman = in.readByte() != 0;
        this.micQueue = in.createTypedArrayList(UserInfo.CREATOR);
        this.currMicUserId = in.readInt();
        this.isMicQueueClosed = in.readByte() != 0;
        this.currUid = in.readInt();
        this.myMicStatus = in.readInt();
        this.micTime = in.readInt();
        this.micTimeRemain = in.readInt();
    }

    /**
     * Log tag used by setMicQueueClosed.
     */
    private static final String TAG = "RoomInfo";
}
