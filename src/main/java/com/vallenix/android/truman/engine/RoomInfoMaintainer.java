package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.GroupActionInfo;
import com.vallenix.android.truman.common.data.GroupCreateInfo;
import com.vallenix.android.truman.common.data.GroupDissolutionInfo;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.common.data.QuestionAnswer;
import com.vallenix.android.truman.common.data.QuestionSummary;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.UserInfo;

import java.util.Iterator;

/**
 * Keeps the room's RoomInfo in step with the engine's callbacks. There is no room info until the
 * engine first sends it; events that change it before then are dropped. Questions and study
 * groups are not part of RoomInfo: their events reach the pages through the listeners only.
 */
public class RoomInfoMaintainer {
    /** The user type of the teacher. */
    public static final int USER_TYPE_TEACHER = 1;

    private RoomInfo roomInfo;

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** A new room info from the engine replaces what was known. */
    public void onRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /** One more user online; the teacher's entry also makes the teacher speaker. */
    public void onUserEntered(UserInfo userInfo) {
        if (roomInfo == null) return;
        roomInfo.setOnlineUserCount(roomInfo.getOnlineUserCount() + 1);
        if (userInfo.getType() == USER_TYPE_TEACHER || roomInfo.isTeacher(userInfo.getId())) {
            roomInfo.setTeacherSpeaker(new Speaker(userInfo));
        }
    }

    /** The user leaves the speakers and the mic queue; a leaving teacher takes the teacher speaker along. */
    public void onUserQuitted(int userId) {
        if (roomInfo == null) return;
        roomInfo.setOnlineUserCount(Math.max(0, roomInfo.getOnlineUserCount() - 1));
        removeSpeaker(userId);
        removeFromQueue(userId);
        if (roomInfo.isTeacher(userId)) {
            roomInfo.setTeacherSpeaker(null);
        }
    }

    public void onMicrophoneSetTime(int micId, int seconds) {
        if (roomInfo == null) return;
        roomInfo.setMicTime(seconds);
    }

    /** The user joins the mic queue once. */
    public void onMicrophoneApplied(UserInfo userInfo) {
        if (roomInfo == null) return;
        for (UserInfo queued : roomInfo.getMicQueue()) {
            if (queued.getId() == userInfo.getId()) return;
        }
        roomInfo.getMicQueue().add(userInfo);
    }

    public void onMuteMic(int userId, boolean mute) {
        Speaker speaker = findSpeaker(userId);
        if (speaker != null) {
            speaker.setAudioOpen(!mute);
        }
    }

    /**
     * The approved user leaves the queue and speaks on micId, with audio and video as opened; a
     * user who already speaks is replaced.
     */
    public void onMicrophoneApproved(UserInfo userInfo, int micId, boolean enableAudio, boolean grantedCamera,
                                     boolean openedAudio, boolean openedCamera) {
        if (roomInfo == null) return;
        removeFromQueue(userInfo.getId());
        Speaker speaker = new Speaker(userInfo);
        speaker.setMicId(micId);
        speaker.setAudioOpen(enableAudio && openedAudio);
        speaker.setVideoOpen(grantedCamera && openedCamera);
        int position = roomInfo.getPositionInSpeakingUserList(userInfo.getId());
        if (position >= 0) {
            roomInfo.getSpeakingUserList().set(position, speaker);
        } else {
            roomInfo.getSpeakingUserList().add(speaker);
        }
    }

    public void onMicrophoneCanceled(int uid) {
        if (roomInfo == null) return;
        removeSpeaker(uid);
        removeFromQueue(uid);
    }

    public void onMicrophoneCancelAll() {
        if (roomInfo == null) return;
        roomInfo.getSpeakingUserList().clear();
        roomInfo.getMicQueue().clear();
    }

    /** A closed queue holds nobody. */
    public void onMicrophoneQueueClosed() {
        if (roomInfo == null) return;
        roomInfo.setMicQueueClosed(true);
        roomInfo.getMicQueue().clear();
    }

    public void onMicrophoneQueueOpened(int micMode) {
        if (roomInfo == null) return;
        roomInfo.setMicQueueClosed(false);
        roomInfo.setMicMode(micMode);
    }

    public void onMyAnswer(QuestionAnswer answer) {
        // Not room state: the question views take the answer from the listener call.
    }

    public void onAnswerSummary(QuestionSummary summary) {
        // Not room state: the question views take the summary from the listener call.
    }

    public void onAddQuestion(Question question) {
        // Not room state: the question views take the question from the listener call.
    }

    public void onGroupAction(GroupActionInfo groupActionInfo) {
        // Not room state: the group views take the action from the listener call.
    }

    public void onGroupCreate(GroupCreateInfo groupCreateInfo) {
        // Not room state: the group views take the group from the listener call.
    }

    public void onGroupDissolution(GroupDissolutionInfo groupDissolutionInfo) {
        // Not room state: the group views take the dissolution from the listener call.
    }

    public void onAllUserBanned() {
        if (roomInfo == null) return;
        roomInfo.setAllUserBanned(true);
    }

    /** Lifting the room's ban also lifts the bans of single users. */
    public void onAllUserUnBanned() {
        if (roomInfo == null) return;
        roomInfo.setAllUserBanned(false);
        roomInfo.getBannedUserIds().clear();
    }

    public void onUserBanned(int executioner, int uid, int durationMinutes) {
        if (roomInfo == null) return;
        roomInfo.getBannedUserIds().add((long) uid);
    }

    public void onUserUnBanned(int liberator, int uid) {
        if (roomInfo == null) return;
        roomInfo.getBannedUserIds().remove((long) uid);
    }

    public void onStartClass(long time) {
        if (roomInfo == null) return;
        roomInfo.setStartTime(time);
    }

    /** The user named by the style event goes to the large view. */
    public void onVideoStyleEvent(int targetId, int style) {
        if (roomInfo == null) return;
        roomInfo.setVideoStyle(targetId, style);
    }

    public void onDeviceEvent(int targetId, boolean audioOpened, boolean videoOpened) {
        Speaker speaker = findSpeaker(targetId);
        if (speaker != null) {
            speaker.setAudioOpen(audioOpened);
            speaker.setVideoOpen(videoOpened);
        }
    }

    /** Only this client's filter of the target user's video is kept on the speaker. */
    public void onFilterMedia(int userId, int targetUserId, boolean audioFiltered, boolean videoFiltered) {
        Speaker speaker = findSpeaker(targetUserId);
        if (speaker != null) {
            speaker.setVideoFiltered(videoFiltered);
        }
    }

    public void onVideoMicEvent(boolean opened) {
        if (roomInfo == null) return;
        roomInfo.setVideoMicOpened(opened);
    }

    /** The teacher speaker or the speaker on a mic with this id, null when there is none. */
    private Speaker findSpeaker(long uid) {
        if (roomInfo == null) return null;
        Speaker teacher = roomInfo.getTeacherSpeaker();
        if (teacher != null && teacher.getId() == uid) {
            return teacher;
        }
        return roomInfo.getSpeakerByUid(uid);
    }

    private void removeSpeaker(long uid) {
        int position = roomInfo.getPositionInSpeakingUserList(uid);
        if (position >= 0) {
            roomInfo.getSpeakingUserList().remove(position);
        }
    }

    private void removeFromQueue(long uid) {
        Iterator<UserInfo> it = roomInfo.getMicQueue().iterator();
        while (it.hasNext()) {
            if (it.next().getId() == uid) {
                it.remove();
            }
        }
    }
}
