/*
 * A page's view of the engine's events, one overridable method per event. An engine keeps its
 * listeners in BaseEngine.callbackListeners, where addCallbackListener adds each listener once.
 * Its dispatch calls them on the main thread until release is set. BaseEngine and NativeLiveEngine
 * call onConnected, onError, onChatMessagedReceived and onEndClass. RoomInfoMaintainer has methods
 * of similar names, some with other parameters, which a listener can forward to so that RoomInfo
 * follows the events.
 */
package com.vallenix.android.truman.engine;

import com.vallenix.android.truman.common.data.BizAttr;
import com.vallenix.android.truman.common.data.GeneralMessage;
import com.vallenix.android.truman.common.data.GroupActionInfo;
import com.vallenix.android.truman.common.data.GroupCreateInfo;
import com.vallenix.android.truman.common.data.GroupDissolutionInfo;
import com.vallenix.android.truman.common.data.KeynoteInfo;
import com.vallenix.android.truman.common.data.KickUserMessage;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.common.data.MediaInfo;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Question;
import com.vallenix.android.truman.common.data.QuestionAnswer;
import com.vallenix.android.truman.common.data.QuestionSummary;
import com.vallenix.android.truman.common.data.RGBData;
import com.vallenix.android.truman.common.data.RoomEvent;
import com.vallenix.android.truman.common.data.RoomExtraInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.common.data.TrumanShuaTiRoomInfo;
import com.vallenix.android.truman.common.data.TrumanUserInfo;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;

/**
 * Receives the engine's events from CallbackHandler. Every event does nothing by default, so a
 * page overrides only the events it shows.
 */
public interface CallbackListener {

    default void onRoomInfo(RoomInfo roomInfo) {
    }

    /**
     * userId is a long here, while onUserQuited and the other user events take an int id.
     */
    default void onUserEntered(long userId) {
    }

    default void onUserQuited(int userId) {
    }

    default void onMicrophoneSetTime(int micId, int seconds) {
    }

    default void onMicApplyPause(byte[] content) {
    }

    default void onMicApplied(UserInfo userInfo) {
    }

    /**
     * mute true means the user's audio is closed: RoomInfoMaintainer.onMuteMic sets the matching
     * speaker's audio open to !mute, whether that is the teacher speaker or one in the speaking
     * list.
     */
    default void onMuteMic(int userId, boolean mute) {
    }

    /**
     * RoomInfoMaintainer.onMicrophoneApproved counts audio as open only when enableAudio and
     * openedAudio are both true, and video only when grantedCamera and openedCamera are both true;
     * e.g. enableAudio true with openedAudio false leaves the new speaker muted.
     */
    default void onMicApproved(UserInfo userInfo, int micId, boolean enableAudio, boolean grantedCamera,
                               boolean openedAudio, boolean openedCamera) {
    }

    /** micId is the user's place in the speaking list before the cancel, -1 if not speaking. */
    default void onMicCanceled(int micId, int userId) {
    }

    default void onMicCancelAll() {
    }

    default void onMicQueueClosed() {
    }

    /**
     * Unlike RoomInfoMaintainer.onMicrophoneQueueOpened, no mic mode comes with this event.
     */
    default void onMicQueueOpened() {
    }

    default void onMyAnswer(QuestionAnswer answer) {
    }

    default void onAnswerSummary(QuestionSummary summary) {
    }

    default void onAddQuestion(Question question) {
    }

    default void onRemoveQuestion(long questionId) {
    }

    default void onSyncMedia() {
    }

    default void onGroupAction(GroupActionInfo groupActionInfo) {
    }

    default void onGroupCreate(GroupCreateInfo groupCreateInfo) {
    }

    default void onGroupDissolution(GroupDissolutionInfo groupDissolutionInfo) {
    }

    default void onStudentEndExercise(TrumanUserInfo userInfo) {
    }

    default void onAimedShuaTiRoomInfo(TrumanShuaTiRoomInfo roomInfo) {
    }

    default void onBizAttrAction(BizAttr bizAttr) {
    }

    default void onPublishExerciseResult() {
    }

    default void onExerciseStart(TrumanZixiRoomInfo roomInfo) {
    }

    default void onExerciseEnd() {
    }

    /**
     * BaseEngine passes the Integer carried by the native error message, or -1 when the message
     * carries none. NativeLiveEngine.enterRoom also passes the nonzero result of live.enterRoom,
     * and does so on the caller's thread rather than through the main-thread handler.
     */
    default void onError(int errorId) {
    }

    default void onKeynoteInfo(KeynoteInfo keynoteInfo) {
    }

    default void onMediaInfo(MediaInfo mediaInfo) {
    }

    default void onDataLoading() {
    }

    default void onDataLoaded() {
    }

    /**
     * Comes from BaseEngine.dispatch for CALLBACK_ON_CONNECTED, for live and replay engines alike.
     */
    default void onConnected() {
    }

    /**
     * RoomInfoMaintainer.onAllUserUnBanned also clears the set of single-user bans along with the
     * room-wide ban.
     */
    default void onAllUserUnBanned() {
    }

    default void onAllUserBanned() {
    }

    /**
     * Only the user id arrives here; RoomInfoMaintainer.onUserBanned also takes who banned the
     * user and for how many minutes, but stores just the id.
     */
    default void onUserBanned(int userId) {
    }

    default void onUserUnBanned(int userId) {
    }

    default void onRoomEvent(RoomEvent event) {
    }

    default void onRoomExtraInfo(RoomExtraInfo extraInfo) {
    }

    default void onStudyRoomInfo(TrumanZixiRoomInfo roomInfo) {
    }

    default void onUploadAudioStatsInfo(String statsInfo) {
    }

    default void onStartClass(long startTime) {
    }

    /**
     * NativeLiveEngine calls this for CALLBACK_ON_END_CLASS. ReplayEngine handles that message
     * itself and runs its end listeners instead, so a replay does not reach this method.
     */
    default void onEndClass() {
    }

    default void onPageTo(int index) {
    }

    default void onEraseStroke(int userId) {
    }

    /** May throw IllegalArgumentException for a stroke it cannot draw; the stroke is then skipped. */
    default void onSyncStroke(Stroke stroke) {
    }

    /** lost is the share of lost packets, 0 to 1. */
    default void onNetStatistics(int delay, float lost, int rtt, int sendBytes, int receiveBytes) {
    }

    default void onQAStart() {
    }

    default void onVideoStyleEvent(int userId, int style) {
    }

    default void onDeviceEvent(int userId, boolean audioOpened, boolean videoOpened) {
    }

    default void onUserVideoSwitchChanged(int userId, boolean videoOpened) {
    }

    /**
     * RoomInfoMaintainer.onFilterMedia stores only videoFiltered, on the target's speaker; userId
     * and audioFiltered are not kept there.
     */
    default void onFilterMedia(int userId, int targetUserId, boolean audioFiltered, boolean videoFiltered) {
    }

    default void onVideoMicEvent(boolean opened) {
    }

    default void onGeneralMsgPkt(GeneralMessage message) {
    }

    /** Called on the engine's thread, not the handler's. */
    default void onVideoYUV(int userId, int type, YUVData.Frame frame) {
    }

    default void onVideoBitmap(int userId, int type, RGBData data) {
    }

    default void onTopMessageCanceled() {
    }

    /**
     * From NativeLiveEngine, the Message carries only the user id, the message type and the
     * content. The content is the native text as UTF-8 bytes, or null when that text is null.
     */
    default void onChatMessagedReceived(Message message) {
    }

    default void onSystemMessage(Message message) {
    }

    default void onKickUserPkt(KickUserMessage message) {
    }

    default void onActivityStart(LotteryBrief brief) {
    }

    default void onActivityEnd(LotteryBrief brief) {
    }

    default void onRespondents(byte[] content) {
    }

    default void onRunAsync(long param) {
    }
}
