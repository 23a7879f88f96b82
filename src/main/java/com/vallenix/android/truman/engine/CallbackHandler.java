/*
 * Receives callback events, mostly as raw JSON bytes or plain ints, decodes them, writes a log
 * line through an optional CallbackLogger, updates the shared RoomInfoMaintainer and then notifies
 * every registered CallbackListener. Most callbacks wrap this work in a runnable posted to the
 * constructor's Handler, so parsing, model updates and listener calls run in posting order on that
 * handler's thread, and nothing more is posted once release() has set the flag. The two
 * video-frame callbacks bypass the handler: YUV frames are delivered on the caller's thread, and
 * BGR frames are converted to bitmaps on an RxJava io thread and delivered on the Android main
 * thread. Where a callback updates the maintainer, it does so before any listener runs, so a
 * listener that reads getRoomInfo sees the event already applied.
 */
package com.vallenix.android.truman.engine;

import android.graphics.Bitmap;
import android.os.Handler;

import androidx.annotation.NonNull;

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
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.common.data.Stroke;
import com.vallenix.android.truman.common.data.TrumanShuaTiRoomInfo;
import com.vallenix.android.truman.common.data.TrumanUserInfo;
import com.vallenix.android.truman.common.data.TrumanZixiRoomInfo;
import com.vallenix.android.truman.common.data.UserInfo;
import com.vallenix.android.truman.common.data.YUVData;
import com.vallenix.android.truman.common.utils.JsonUtil;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;

/**
 * Each instance is bound to one Handler and one videoType for its whole life; both fields are
 * final, and videoType is stamped on every log line this class writes.
 */
public class CallbackHandler {

    public static final int CALLBACK_ON_ERROR = 999;
    public static final int CALLBACK_ON_STATISTICS = 980;
    public static final int CALLBACK_ON_RUN_ASYNC = 2;
    public static final int CALLBACK_ON_CONNECTED = 1;
    public static final int CALLBACK_ON_ROOM_INFO = 10;

    @NonNull
    public final Handler handler;
    @NonNull
    public final int videoType;
    /**
     * No method here clears this flag once release() sets it. runOnUiThread and onRunAsync read
     * it, and AtomicBoolean lets the calling thread and the handler thread see the same value.
     */
    public final AtomicBoolean release = new AtomicBoolean(false);
    /**
     * Copy-on-write, so each for-each loop below walks a snapshot: a listener added or removed
     * during a dispatch, even by another listener, does not change that dispatch, and the list can
     * be changed from any thread without a lock.
     */
    public final List<CallbackListener> callbackListenerList = new CopyOnWriteArrayList<>();
    /**
     * Callbacks update this model inside their posted runnables before notifying listeners. The
     * field is public and not final, which is why getRoomInfo checks it for null, while the
     * callbacks call it directly.
     */
    public RoomInfoMaintainer roomInfoMaintainer = new RoomInfoMaintainer();
    /**
     * Optional; while it is null, logSdkCallback returns at once and events are still dispatched
     * to listeners.
     */
    public CallbackLogger callbackLogger;

    public CallbackHandler(@NonNull Handler handler, @NonNull int videoType) {
        this.handler = handler;
        this.videoType = videoType;
    }

    /**
     * The contains check uses equals, so registering the same listener twice has no effect and it
     * is notified once per event.
     */
    public void addCallbackListener(CallbackListener callbackListener) {
        if (!this.callbackListenerList.contains(callbackListener)) {
            this.callbackListenerList.add(callbackListener);
        }
    }

    /**
     * Falls back to 0 whenever getRoomInfo returns null, for example before the first room info
     * has been applied; the value is used only as the room id in log lines.
     */
    private long getRoomId() {
        return getRoomInfo() != null ? getRoomInfo().getRoomId() : 0;
    }

    private void logSdkCallback(long roomId, int videoType, String name, String version) {
        if (callbackLogger == null) {
            return;
        }
        callbackLogger.logSdkCallback(roomId, videoType, name, version);
    }

    /**
     * Returns null both when the maintainer field itself is null and when the maintainer returns
     * null.
     */
    public RoomInfo getRoomInfo() {
        return roomInfoMaintainer != null ? roomInfoMaintainer.getRoomInfo() : null;
    }

    public boolean isRelease() {
        return release.get();
    }

//region CALLBACK
    public void onRoomInfo(byte[] content) {
        // The log line is written with getRoomId() before the new info is applied, so it carries
        // the previous room id, 0 on the first call. A payload that parses to null is logged but
        // otherwise dropped. Listeners receive the maintainer's room info after it has taken the
        // parsed object, not the parsed object itself.
        runOnUiThread(() -> {
            String logInfo = new String(content);
            RoomInfo roomInfo = JsonUtil.fromJson(logInfo, RoomInfo.class);
            logSdkCallback(getRoomId(), videoType, "onRoomInfo", logInfo);
            if (roomInfo == null) return;
            roomInfoMaintainer.onRoomInfo(roomInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onRoomInfo(roomInfoMaintainer.getRoomInfo());
            }
        });
    }

    public void onUserEntered(byte[] content) {
        // No log line is written for this event. Listeners get only the user id, after the
        // maintainer has been given the full UserInfo.
        runOnUiThread(() -> {
            String logInfo = new String(content);
            UserInfo userInfo = JsonUtil.fromJson(logInfo, UserInfo.class);
            if (userInfo == null) return;
            roomInfoMaintainer.onUserEntered(userInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onUserEntered(userInfo.getId());
            }
        });
    }

    public void onUserQuitted(int userId) {
        runOnUiThread(() -> {
            // The speaker is looked up before the maintainer removes the user, so its type and mic
            // id are still readable for the log. Only a speaker found in the room whose type is
            // not 2 is logged; the maintainer and listeners are informed either way. This call
            // relies on room info having been set.
            Speaker speaker = roomInfoMaintainer.getRoomInfo().getSpeakerByUid(userId);
            if (speaker != null && speaker.getType() != 2) {
                logSdkCallback(getRoomId(), videoType, "onUserQuitted",
                        String.format("user_id:%s,user_type:%s,mic_id:%s",
                                speaker.getId(), speaker.getType(), speaker.getMicId()));
            }
            roomInfoMaintainer.onUserQuitted(userId);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onUserQuited(userId);
            }
        });
    }

    public void onMicrophoneSetTime(int micId, int seconds) {
        // The maintainer records the time for that mic before listeners are told.
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onMicrophoneSetTime", "micId:" + micId + ",time:" + seconds);
            roomInfoMaintainer.onMicrophoneSetTime(micId, seconds);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicrophoneSetTime(micId, seconds);
            }
        });
    }

    /**
     * The payload is neither logged nor dispatched.
     */
    public void onUploadClientLog(byte[] content) {
    }

    public void onMicApplyPause(byte[] content) {
        // Nothing is parsed and the maintainer is not touched; listeners receive the raw byte
        // array that was decoded for the log.
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onMicApplyPause", logInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicApplyPause(content);
            }
        });
    }

    public void onMicrophoneApplied(byte[] content) {
        // Unlike onUserEntered, the raw payload is logged before parsing, so an unparseable
        // payload still leaves a log line before the method returns.
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onMicrophoneApplied", logInfo);
            UserInfo userInfo = JsonUtil.fromJson(logInfo, UserInfo.class);
            if (userInfo == null) return;
            roomInfoMaintainer.onMicrophoneApplied(userInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicApplied(userInfo);
            }
        });
    }

    public void onMuteMic(int userId, boolean mute) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onMuteMic", "user_id:" + userId + ",mute:" + mute);
            roomInfoMaintainer.onMuteMic(userId, mute);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMuteMic(userId, mute);
            }
        });
    }

    public void onMicrophoneApproved(byte[] content, int micId,
                                     boolean enableAudio,
                                     boolean grantedCamera,
                                     boolean openedAudio,
                                     boolean openedCamera) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            UserInfo userInfo = JsonUtil.fromJson(logInfo, UserInfo.class);
            String extInfo = String.format("mic_id:%s, user_id:%s, hasAudioPermission:%s, " +
                            "hasVideoPermission:%s, isAudioOpened:%s, isVideoOpened:%s",
                    micId, (userInfo != null ? userInfo.getId() : 0), enableAudio, grantedCamera,
                    openedAudio, openedCamera);
            // extInfo is built before this check, but when the payload does not parse the method
            // returns here, so neither the log, the maintainer nor any listener sees the event.
            if (userInfo == null) return;
            logSdkCallback(getRoomId(), videoType, "onMicrophoneApproved", extInfo);
            roomInfoMaintainer.onMicrophoneApproved(userInfo, micId, enableAudio, grantedCamera, openedAudio, openedCamera);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicApproved(userInfo, micId, enableAudio, grantedCamera, openedAudio, openedCamera);
            }
        });
    }

    public void onMicrophoneCanceled(int uid) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onMicrophoneCanceled", "user_id:" + uid);
            // The position is read before the maintainer removes the user, so listeners receive as
            // micId the position the user held in the speaking list rather than one computed after
            // removal. This call relies on room info having been set.
            int micId = roomInfoMaintainer.getRoomInfo().getPositionInSpeakingUserList(uid);
            roomInfoMaintainer.onMicrophoneCanceled(uid);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicCanceled(micId, uid);
            }
        });
    }

    public void onMicrophoneCancelAll() {
        runOnUiThread(() -> {
            // Logged with an empty detail string since this event carries no data.
            logSdkCallback(getRoomId(), videoType, "onMicrophoneCancelAll", "");
            roomInfoMaintainer.onMicrophoneCancelAll();
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicCancelAll();
            }
        });
    }


    public void onMicrophoneQueueClosed() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onMicrophoneQueueClosed", "");
            roomInfoMaintainer.onMicrophoneQueueClosed();
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicQueueClosed();
            }
        });
    }

    public void onMicrophoneQueueOpened(int room_id, int room_mode) {
        runOnUiThread(() -> {
            // Logs with the room_id argument instead of getRoomId(), and hands only room_mode to
            // the maintainer; listeners get no arguments.
            logSdkCallback(room_id, videoType, "onMicrophoneQueueOpened", "mic_mode:" + room_mode);
            roomInfoMaintainer.onMicrophoneQueueOpened(room_mode);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMicQueueOpened();
            }
        });
    }

    public void onMyAnswer(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onMyAnswer", logInfo);
            // No null check follows this parse, unlike onRoomInfo, so whatever JsonUtil.fromJson
            // returns for the payload reaches the maintainer and every listener as it is.
            QuestionAnswer ans = JsonUtil.fromJson(logInfo, QuestionAnswer.class);
            roomInfoMaintainer.onMyAnswer(ans);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMyAnswer(ans);
            }
        });
    }

    public void onAnswerSummary(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onAnswerSummary", logInfo);
            QuestionSummary summary = JsonUtil.fromJson(logInfo, QuestionSummary.class);
            // Same handling as onMyAnswer: the parsed summary goes unchecked to the maintainer and
            // then to the listeners.
            roomInfoMaintainer.onAnswerSummary(summary);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onAnswerSummary(summary);
            }
        });
    }

    public void onAddQuestion(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onAddQuestion", logInfo);
            Question question = JsonUtil.fromJson(new String(content), Question.class);
            roomInfoMaintainer.onAddQuestion(question);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onAddQuestion(question);
            }
        });
    }

    public void onRemoveQuestion(long qid) {
        runOnUiThread(() -> {
            // Only dispatched; the maintainer is not told of the removal here, unlike
            // onAddQuestion, which passes new questions to it.
            logSdkCallback(getRoomId(), videoType, "onRemoveQuestion", "question_id:" + qid);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onRemoveQuestion(qid);
            }
        });
    }

    public void onSyncMedia() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onSyncMedia", "");
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onSyncMedia();
            }
        });
    }

    public void onGroupAction(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onGroupAction", logInfo);
            GroupActionInfo groupActionInfo = JsonUtil.fromJson(new String(content), GroupActionInfo.class);
            // The maintainer applies the group change before listeners run; onGroupCreate and
            // onGroupDissolution below follow the same order of log, parse, update, notify.
            roomInfoMaintainer.onGroupAction(groupActionInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onGroupAction(groupActionInfo);
            }
        });
    }

    public void onGroupCreate(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onGroupCreate", logInfo);
            GroupCreateInfo groupCreateInfo = JsonUtil.fromJson(new String(content), GroupCreateInfo.class);
            roomInfoMaintainer.onGroupCreate(groupCreateInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onGroupCreate(groupCreateInfo);
            }
        });
    }

    public void onGroupDissolution(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onGroupDissolution", logInfo);
            GroupDissolutionInfo groupDissolutionInfo = JsonUtil.fromJson(new String(content), GroupDissolutionInfo.class);
            roomInfoMaintainer.onGroupDissolution(groupDissolutionInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onGroupDissolution(groupDissolutionInfo);
            }
        });
    }

    public void onStudentEndExercise(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onStudentEndExercise", logInfo);
            // Listeners only: the maintainer is not involved for this event, nor for the ShuaTi,
            // BizAttr and exercise events that follow.
            TrumanUserInfo trumanUserInfo = JsonUtil.fromJson(new String(content), TrumanUserInfo.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onStudentEndExercise(trumanUserInfo);
            }
        });
    }

    public void onAimedShuaTiRoomInfo(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onAimedShuaTiRoomInfo", logInfo);

            TrumanShuaTiRoomInfo trumanShuaTiRoomInfo = JsonUtil.fromJson(logInfo, TrumanShuaTiRoomInfo.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onAimedShuaTiRoomInfo(trumanShuaTiRoomInfo);
            }
        });
    }

    public void onBizAttrAction(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onBizAttrAction", logInfo);

            BizAttr bizAttr = JsonUtil.fromJson(logInfo, BizAttr.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onBizAttrAction(bizAttr);
            }
        });
    }


    public void onPublishExerciseResult(byte[] bytes) {
       runOnUiThread(() -> {
           // The payload is decoded only for the log; listeners are called without arguments.
           String logInfo = new String(bytes);
           logSdkCallback(getRoomId(), videoType, "onPublishExerciseResult", logInfo);
           for (CallbackListener callbackListener : callbackListenerList) {
               callbackListener.onPublishExerciseResult();
           }
        });
    }

    public void onExerciseStart(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onExerciseStart", logInfo);
            // Parsed as TrumanZixiRoomInfo, the same type that onStudyRoomInfo passes on.
            TrumanZixiRoomInfo trumanShuaTiRoomInfo = JsonUtil.fromJson(new String(content), TrumanZixiRoomInfo.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onExerciseStart(trumanShuaTiRoomInfo);
            }
        });
    }

    public void onExerciseEnd(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onExerciseEnd", logInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onExerciseEnd();
            }
        });
    }


    public void onError(int errorId, byte[] content) {
        runOnUiThread(() -> {
            // The error text in content reaches only the log; listeners receive just the numeric
            // code.
            String logInfo = String.format("error_code:%s,error_info:%s", errorId, new String(content));
            logSdkCallback(getRoomId(), videoType, "onError", logInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onError(errorId);
            }
        });
    }

    public void onKeynoteInfo(KeynoteInfo keynoteInfo) {
        runOnUiThread(() -> {
            // This event arrives already parsed, so it is serialized back to JSON only to produce
            // the log text; onMediaInfo below does the same.
            logSdkCallback(getRoomId(), videoType, "onKeynoteInfo", JsonUtil.toJson(keynoteInfo));
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onKeynoteInfo(keynoteInfo);
            }
        });
    }

    public void onMediaInfo(MediaInfo mediaInfo) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onMediaInfo", JsonUtil.toJson(mediaInfo));
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onMediaInfo(mediaInfo);
            }
        });
    }

    public void onMediaDataReady(long status) {
        runOnUiThread(() -> {
            for (CallbackListener callbackListener : callbackListenerList) {
                // A negative status means loading and anything else, zero included, means loaded:
                // -1 calls onDataLoading, while 0 or 5 call onDataLoaded. No log line is written
                // for this callback.
                if (status < 0) {
                    callbackListener.onDataLoading();
                } else {
                    callbackListener.onDataLoaded();
                }
            }
        });
    }

    public void onConnected() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onConnected", "");
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onConnected();
            }
        });
    }

    public void onAllUserUnBanned() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onAllUserUnBanned", "");
            // The room-wide ban state changes in the maintainer first; onAllUserBanned below uses
            // the same order.
            roomInfoMaintainer.onAllUserUnBanned();
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onAllUserUnBanned();
            }
        });
    }

    public void onAllUserBanned() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onAllUserBanned", "");
            roomInfoMaintainer.onAllUserBanned();
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onAllUserBanned();
            }

        });
    }

    public void onUserBanned(int executioner, int uid, int duration) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onUserBanned",
                    String.format("executioner:%s,uid:%s,banDurationMinutes:%s", executioner, uid, duration));
            // Executioner and duration are logged and handed to the maintainer, but listeners
            // receive only the banned uid.
            roomInfoMaintainer.onUserBanned(executioner, uid, duration);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onUserBanned(uid);
            }
        });
    }

    public void onUserUnBanned(int executioner, int uid) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onUserUnBanned",
                    String.format("liberator:%s,uid:%s", executioner, uid));
            roomInfoMaintainer.onUserUnBanned(executioner, uid);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onUserUnBanned(uid);
            }
        });
    }


    public void onRoomEvent(byte[] content) {
        runOnUiThread(() -> {
            String jsonStr = new String(content);
            logSdkCallback(getRoomId(), videoType, "onRoomEvent", jsonStr);
            RoomEvent event = null;
            try {
                // Reads the integer type field before the full parse: type 3 selects
                // RoomEvent.BszxRoomEvent and any other value the base RoomEvent class. A payload
                // with no type field, or one that is not a JSON object, throws on this line.
                if (3 == JsonParser.parseString(jsonStr).getAsJsonObject().get("type").getAsInt()) {
                    event = JsonUtil.fromJson(new String(content), RoomEvent.BszxRoomEvent.class);
                } else {
                    event = JsonUtil.fromJson(new String(content), RoomEvent.class);
                }
            } catch (Throwable e) {
                // Any failure is rethrown as JsonParseException inside the posted runnable, so it
                // surfaces on the handler's thread rather than to the caller of onRoomEvent, and
                // no listener is notified of that event.
                throw new JsonParseException(e);
            }

            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onRoomEvent(event);
            }
        });
    }

    public void onRoomExtraInfo(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onRoomExtraInfo", logInfo);
            // Parsed without a null check and handed to listeners only; the maintainer is not
            // updated.
            RoomExtraInfo msg = JsonUtil.fromJson(new String(content), RoomExtraInfo.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onRoomExtraInfo(msg);
            }
        });
    }

    public void onStudyRoomInfo(byte[] bytes) {
        runOnUiThread(() -> {
            String logInfo = new String(bytes);
            logSdkCallback(getRoomId(), videoType, "onStudyRoomInfo", logInfo);
            TrumanZixiRoomInfo roomInfo = JsonUtil.fromJson(new String(bytes), TrumanZixiRoomInfo.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onStudyRoomInfo(roomInfo);
            }
        });
    }

    public void onUploadAudioStatsInfo(byte[] bytes) {
        // Decoding and logging run on the calling thread before posting, so this log line is
        // written even after release(), when the runnable itself is dropped. Listeners receive the
        // decoded String, not a parsed object.
        String logInfo = new String(bytes);
        logSdkCallback(getRoomId(), videoType, "onUploadAudioStatsInfo", logInfo);
        runOnUiThread(() -> {
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onUploadAudioStatsInfo(logInfo);
            }
        });
    }

    public void onStartClass(long time) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onStartClass", "start_time:" + time);
            // Only the start time is stored in the maintainer; onEndClass below notifies listeners
            // without updating it.
            roomInfoMaintainer.onStartClass(time);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onStartClass(time);
            }
        });
    }

    public void onEndClass() {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onEndClass", "");
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onEndClass();
            }
        });
    }

    public void onPageTo(int index) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onPageTo", "page_index:" + index);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onPageTo(index);
            }
        });
    }

    public void onEraseStroke(int uid) {
        runOnUiThread(() -> {
            // Neither stroke callback writes a log line, and neither touches the maintainer.
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onEraseStroke(uid);
            }
        });
    }

    public void onSyncStroke(Stroke stroke) {
        runOnUiThread(() -> {
            // Only IllegalArgumentException is caught per listener; any other exception from a
            // listener ends the loop, so later listeners miss that stroke.
            for (CallbackListener callbackListener : callbackListenerList) {
                try {// a stroke a listener rejects is skipped
                    callbackListener.onSyncStroke(stroke);
                } catch (IllegalArgumentException ignore) {
                }
            }
        });
    }

    public void onNetStatistics(int delay, int lost, int rtt, int sendBytes, int receiveBytes) {
        runOnUiThread(() -> {
            // Only samples with a delay of 200 or more are logged, while every sample is
            // dispatched to listeners.
            if (delay >= 200) {
                logSdkCallback(getRoomId(), videoType, "onNetStatistics",
                        String.format("delay:%s,lost:%s,rtt:%s,sendBytes:%s,receiveBytes:%s",
                                delay, lost, rtt, sendBytes, receiveBytes));
            }
            // The loss count is scaled by 1/256 into a float before dispatch: lost 64 becomes
            // 0.25f, 256 becomes 1.0f and 0 stays 0.0f. The log line above keeps the raw integer.
            float lostF = lost * 1.0f / 256;
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onNetStatistics(delay, lostF, rtt, sendBytes, receiveBytes);
            }
        });
    }

    public void onQAStart(byte[] content) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onQAStart", new String(content));
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onQAStart();
            }
        });
    }

    public void onVideoStyleEvent(int targetId, int style) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onVideoStyleEvent", "user_id:" + targetId + ",style:" + style);
            roomInfoMaintainer.onVideoStyleEvent(targetId, style);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onVideoStyleEvent(targetId, style);
            }
        });
    }

    public void onDeviceEvent(int targetId, boolean audioOpened, boolean videoOpened) {
        runOnUiThread(() -> {
            String logInfo = String.format("user_id:%s,audio_opened:%s,video_opened:%s", targetId, audioOpened, videoOpened);
            logSdkCallback(getRoomId(), videoType, "onDeviceEvent", logInfo);
            roomInfoMaintainer.onDeviceEvent(targetId, audioOpened, videoOpened);
            for (CallbackListener callbackListener : callbackListenerList) {
                // Each listener gets two calls per event, onDeviceEvent with both flags and then
                // onUserVideoSwitchChanged with only the video flag; both run before the next
                // listener is called.
                callbackListener.onDeviceEvent(targetId, audioOpened, videoOpened);
                callbackListener.onUserVideoSwitchChanged(targetId, videoOpened);
            }
        });
    }

    public void onFilterMedia(int targetId, int audioId, boolean audioBlocked, boolean videoBlocked) {
        runOnUiThread(() -> {
            // The log labels targetId as user_id and audioId as target_user_id; the same two ints
            // go unchanged to the maintainer and the listeners.
            String logInfo = String.format("user_id:%s,target_user_id:%s,audio_filtered:%s,video_filtered:%s", targetId, audioId, audioBlocked, videoBlocked);
            logSdkCallback(getRoomId(), videoType, "onFilterMedia", logInfo);
            roomInfoMaintainer.onFilterMedia(targetId, audioId, audioBlocked, videoBlocked);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onFilterMedia(targetId, audioId, audioBlocked, videoBlocked);
            }
        });
    }

    public void onVideoMicEvent(boolean opened) {
        runOnUiThread(() -> {
            logSdkCallback(getRoomId(), videoType, "onVideoMicEvent", "video_opened:" + opened);
            roomInfoMaintainer.onVideoMicEvent(opened);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onVideoMicEvent(opened);
            }
        });
    }

    public void onGeneralMsgPkt(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onGeneralMsgPkt", logInfo);
            GeneralMessage message = JsonUtil.fromJson(logInfo, GeneralMessage.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onGeneralMsgPkt(message);
            }
        });
    }

    public void onVideoYuvData(int user_id, int type, int width, int height, int stride, byte[] u, byte[] v, byte[] y) {
        // Runs synchronously on the caller's thread: it is not posted to the handler and does not
        // check the release flag. One Frame is built and the same instance goes to every listener.
        YUVData.Frame frame = new YUVData.Frame(width, height, stride, u, v, y);
        for (CallbackListener callbackListener : callbackListenerList) {
            callbackListener.onVideoYUV(user_id, type, frame);
        }
    }

    public void onVideoData(int id, int type, byte[] data, int width, int height, int stride, int timestamp) {
        // Conversion runs on the RxJava io scheduler and the result is delivered on the Android
        // main thread, bypassing the handler and the release flag. The subscription is not kept,
        // so a frame in flight cannot be cancelled. Any error while converting, for example from
        // Bitmap.createBitmap when width or height is 0, is only printed by printStackTrace, and
        // no listener is called.
        Observable.just(1).map(ignore -> {
            // One int per pixel, filled row by row from the top with 0xAARRGGBB values.
            int[] argb = new int[width * height];
            // each row of BGR bytes is padded up to a multiple of 4 bytes
            int padding = ((width * 3 + 3) & ~3) - width * 3;
            // marker is the read offset into data, advancing three bytes per pixel plus each row's
            // padding; argbMarker is the write index into argb.
            int marker = 0;
            int argbMarker = 0;
            int bufferSize = data.length;
            // end is the pixel count; once argbMarker reaches it, argb is full and the loop stops.
            int end = height * width;
            out:
            for (int i = 0; i < height; ++i) /* Line by line */ {
                for (int j = 0; j < width; ++j)  {
                    // Conversion stops as soon as fewer than three bytes remain from marker. Every
                    // pixel not yet written stays 0, which is fully transparent black in the ARGB
                    // array.
                    if (marker + 2 < bufferSize && argbMarker != end) {
                        //小端模式
                        int b = (data[marker++] & 0xff);
                        int g = (data[marker++] & 0xff) << 8;
                        int r = (data[marker++] & 0xff) << 16;
                        // Alpha is forced to fully opaque for every converted pixel. The three
                        // bytes read in order become blue, green and red, so a source triple 0x10
                        // 0x20 0x30 yields 0xFF302010.
                        int a = 0xFF000000;
                        argb[argbMarker++] = (a | r | g | b);
                    }else {
                        break out;
                    }
                }
                // Skips the row's padding so the next row starts on a 4-byte boundary: width 5 has
                // 15 bytes of pixels, rounded up to 16, so 1 byte is skipped; width 4 has exactly
                // 12 and skips none.
                marker += padding;
            }
            // ARGB_4444 keeps 4 bits per channel, so the 8-bit colour values are reduced when the
            // bitmap is built.
            Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_4444);
            return new RGBData(timestamp, bitmap);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                bitmap -> {
                    // The lambda parameter named bitmap is the RGBData carrying the call's
                    // timestamp, and listeners receive it together with the id and type from the
                    // call.
                    for (CallbackListener callbackListener : callbackListenerList) {
                        callbackListener.onVideoBitmap(id, type, bitmap);
                    }
                }, Throwable::printStackTrace);
    }

    public void onTopMessageCanceled() {
        runOnUiThread(() -> {
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onTopMessageCanceled();
            }
        });
    }

    public void onChatMessageReceived(byte[] content) {
        runOnUiThread(() -> {
            // Chat messages are not logged, and a payload that parses to null is dropped.
            Message message = JsonUtil.fromJson(new String(content), Message.class);
            if (message == null) return;
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onChatMessagedReceived(message);
            }
        });
    }

    public void onSystemMessage(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onSystemMessage", logInfo);
            // System messages are not parsed: the raw bytes go into a new Message whose type is
            // set to 2.
            Message message = new Message();
            message.setMessageType(2);
            message.setContent(content);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onSystemMessage(message);
            }
        });
    }

    public void onKickUserPkt(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onKickUserPkt", logInfo);
            KickUserMessage message = JsonUtil.fromJson(logInfo, KickUserMessage.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onKickUserPkt(message);
            }
        });
    }

    public void onActivityStart(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onActivityStart", logInfo);
            // onActivityStart and onActivityEnd both parse their payload as LotteryBrief and pass
            // it to listeners without a null check.
            LotteryBrief brief = JsonUtil.fromJson(logInfo, LotteryBrief.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onActivityStart(brief);
            }
        });
    }

    public void onActivityEnd(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onActivityEnd", logInfo);
            LotteryBrief brief = JsonUtil.fromJson(logInfo, LotteryBrief.class);
            for (CallbackListener callbackListener : callbackListenerList) {
                callbackListener.onActivityEnd(brief);
            }
        });
    }


    public void onRespondents(byte[] content) {
        runOnUiThread(() -> {
            String logInfo = new String(content);
            logSdkCallback(getRoomId(), videoType, "onRespondents", logInfo);
            for (CallbackListener callbackListener : callbackListenerList) {
                // Listeners receive the raw bytes; nothing is parsed and the maintainer is
                // untouched.
                callbackListener.onRespondents(content);
            }
        });
    }
//endregion

    private void runOnUiThread(Runnable action) {
        // The flag is checked only when posting, so runnables queued before release() still run
        // and dispatch. The boolean that handler.post returns is ignored, so a post the handler
        // refuses drops the event without any log line.
        if (isRelease()) return;
        handler.post(action);
    }

    public void release() {
        // Only blocks future posts; listeners stay registered and runnables already queued are not
        // removed from the handler.
        release.set(true);
    }

    public void removeCallbackListener(CallbackListener listener) {
        // A dispatch already running walks its own snapshot of the list, so a listener removed
        // during that dispatch may still receive the event being delivered.
        callbackListenerList.remove(listener);
    }

    public void onRunAsync(long param) {
        runOnUiThread(() -> {
            for (CallbackListener callbackListener : callbackListenerList) {
                // Unlike the other callbacks, release is checked again before each listener, so
                // calling release() while this loop runs stops the remaining listeners from being
                // called.
                if (release.get()) break;
                callbackListener.onRunAsync(param);
            }
        });
    }

    /**
     * The field is read anew on every log call, so replacing the logger or setting it to null
     * takes effect for the next event.
     */
    public void setCallbackLogger(CallbackLogger logCallbackLogger) {
        this.callbackLogger = logCallbackLogger;
    }

    /**
     * Receives every log line the callbacks produce: the room id from getRoomId(), or the room_id
     * argument for onMicrophoneQueueOpened, this handler's videoType, the callback name, and a
     * detail string that is raw JSON or comma-separated key:value pairs.
     */
    public interface CallbackLogger {
        void logSdkCallback(long roomId, int videoType, String eventName, String extInfo);
    }
}
