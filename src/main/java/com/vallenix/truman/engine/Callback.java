/*
 * Relays engine events to an Android Handler as Messages whose what field is one of the
 * CALLBACK_ON_* codes, with the payload boxed into obj or split into arg1 and arg2. onRoomInfo
 * stores the current room id, and the room-filtered microphone and quit events are dropped until
 * it has arrived with a non-zero id and whenever their room id differs from it. Most relays do
 * nothing when the handler is null. The last four methods call the handler without that check.
 */
package com.vallenix.truman.engine;

import android.os.Handler;
import android.util.Log;

import com.vallenix.truman.data.KeynoteInfo;
import com.vallenix.truman.data.MediaInfo;
import com.vallenix.truman.data.Message;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.Stroke;
import com.vallenix.truman.data.UserEntry;

public class Callback {

    /**
     * Values for Message.what that the receiving Handler switches on; they are not contiguous and
     * the microphone codes are not declared in numeric order, so match them by name.
     */
    public static final int CALLBACK_ON_CONNECTED = 1;

    public static final int CALLBACK_ON_RUN_ASYNC = 2;

    public static final int CALLBACK_ON_START_CLASS = 5;

    public static final int CALLBACK_ON_END_CLASS = 6;

    public static final int CALLBACK_ON_ROOM_INFO = 10;

    public static final int CALLBACK_ON_USER_ENTER_ROOM = 11;

    public static final int CALLBACK_ON_USER_QUIT_ROOM = 12;

    public static final int CALLBACK_ON_SYNC_USER_COUNT = 13;

    public static final int CALLBACK_ON_MEDIA_INFO = 21;

    public static final int CALLBACK_ON_SYNC_MEDIA = 22;

    public static final int CALLBACK_ON_KEYNOTE_INFO = 25;

    public static final int CALLBACK_ON_PAGE_TO = 26;

    public static final int CALLBACK_ON_SYNC_STROKE = 27;

    public static final int CALLBACK_ON_ERASE_STROKE = 28;

    public static final int CALLBACK_ON_CHAT_MESSAGE = 29;

    public static final int CALLBACK_ON_MIC_APPROVED = 41;

    public static final int CALLBACK_ON_MIC_APPLIED = 40;

    public static final int CALLBACK_ON_MIC_CANCELED = 42;

    public static final int CALLBACK_ON_MIC_QUEUE_OPEND = 44;

    public static final int CALLBACK_ON_MIC_QUEUE_CLOSED = 43;

    public static final int CALLBACK_ON_MIC_CANCEL_ALL = 45;

    public static final int CALLBACK_ON_MIC_SET_TIME = 46;

    /**
     * Sent with a Float loss rate in obj, computed by onNetStatistics.
     */
    public static final int CALLBACK_ON_STATISTICS = 980;

    public static final int CALLBACK_ON_ERROR = 999;

    /**
     * DATA_LOADING is posted with a one-second delay and withdrawn by onDataLoaded, so a receiver
     * sees it only when loading takes longer than that.
     */
    public static final int CALLBACK_ON_DATA_LOADING = 51;
    public static final int CALLBACK_ON_DATA_LOADED = 52;

    private static final String TAG = Callback.class.getSimpleName();

    private Handler handler;

    /**
     * Zero until onRoomInfo sets it; isCurrRoom treats zero as "no room yet".
     */
    private int roomId;

    public Callback(Handler handler) {
        this.handler = handler;
    }

    public void onConnected() {
        Log.d(TAG, "onConnected");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_CONNECTED).sendToTarget();
        }
    }

    void onPageTo(int page) {
        Log.d(TAG, "OnPageTo");
        if (handler != null) {
            // obtainMessage(what, obj) boxes the page into an Integer in obj, so the receiver must
            // read msg.obj, not arg1.
            handler.obtainMessage(CALLBACK_ON_PAGE_TO, page).sendToTarget();
        }
    }

    void onStartClass(long startTs) {
        Log.d(TAG, "onStartClass");
        if (handler != null) {
            // The start timestamp arrives boxed as a Long in obj.
            handler.obtainMessage(CALLBACK_ON_START_CLASS, startTs).sendToTarget();
        }
    }

    void onEndClass() {
        Log.d(TAG, "onEndClass");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_END_CLASS).sendToTarget();
        }
    }

    void onError(int code) {
        Log.d(TAG, "onError: " + code);
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_ERROR, code).sendToTarget();
        }
    }

    void onRoomInfo(RoomInfo roomInfo) {
        Log.d(TAG, "onRoomInfo");
        if (handler != null) {
            // The id is stored only inside the handler check, so with a null handler isCurrRoom
            // stays false for every later event.
            roomId = roomInfo.getRoomId();
            handler.obtainMessage(CALLBACK_ON_ROOM_INFO, roomInfo).sendToTarget();
        }
    }

    void onKeynoteInfo(KeynoteInfo keynoteInfo) {
        Log.d(TAG, "onKeynoteInfo");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_KEYNOTE_INFO, keynoteInfo).sendToTarget();
        }
    }

    void onSyncStroke(Stroke stroke) {
        Log.d(TAG, "onSyncStroke");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_SYNC_STROKE, stroke).sendToTarget();
        }
    }

    void onEraseStroke(int page) {
        Log.d(TAG, "onEraseStroke");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_ERASE_STROKE, page).sendToTarget();
        }
    }

    void onChatMessagedRecieved(Message msg) {
        Log.d(TAG, "onChatMessagedRecieved");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_CHAT_MESSAGE, msg).sendToTarget();
        }
    }

    void onUserEntered(UserEntry entry, int roomId) {
        Log.d(TAG, "onUserEntered");
        if (handler != null) {
            // The user id goes in arg1 and the room id in arg2; unlike onUserQuitted this event is
            // not filtered by room.
            handler.obtainMessage(CALLBACK_ON_USER_ENTER_ROOM, entry.getId(), roomId)
                    .sendToTarget();
        }
    }

    void onUserQuitted(int id, int roomId) {
        // Drops quits for other rooms and any quit that arrives before onRoomInfo.
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onUserQuitted");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_USER_QUIT_ROOM, id, roomId).sendToTarget();
        }
    }

    void onSyncUserCount(int count) {
        Log.d(TAG, "onSyncUserCount: " + count);
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_SYNC_USER_COUNT, count).sendToTarget();
        }
    }

    void onMediaInfo(MediaInfo info) {
        Log.d(TAG, "onMediaInfo");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MEDIA_INFO, info).sendToTarget();
        }
    }

    void onSyncMedia() {
        Log.d(TAG, "onUserQuitted");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_SYNC_MEDIA).sendToTarget();
        }
    }

    void onMicrophoneApplied(int id, int roomId) {
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneApplied");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_APPLIED, id, roomId).sendToTarget();
        }
    }

    void onMicrophoneCanceled(int id, int roomId) {
        // Cancellations pass through for every room, with id in arg1 and room in arg2.
        Log.d(TAG, "onMicrophoneCanceled");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_CANCELED, id, roomId).sendToTarget();
        }
    }

    void onMicrophoneApproved(int id, int roomId) {
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneApproved");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_APPROVED, id, roomId).sendToTarget();
        }
    }

    void onMicrophoneQueueOpened(int roomId) {
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneQueueOpened");
        if (handler != null) {
            // Only the code is sent; the room id is not forwarded.
            handler.obtainMessage(CALLBACK_ON_MIC_QUEUE_OPEND).sendToTarget();
        }
    }

    void onMicrophoneQueueClosed(int roomId) {
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneQueueClosed");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_QUEUE_CLOSED).sendToTarget();
        }
    }

    void onMicrophoneCancelAll(int roomId) {
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneCancelAll");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_CANCEL_ALL).sendToTarget();
        }
    }

    void onMicrophoneTimeChange(int time) {
        // This compares the stored roomId with itself, so it passes whenever a room has been set.
        if (!isCurrRoom(roomId)) {
            return;
        }
        Log.d(TAG, "onMicrophoneTimeChage");
        if (handler != null) {
            handler.obtainMessage(CALLBACK_ON_MIC_SET_TIME, time).sendToTarget();
        }
    }

    private boolean isCurrRoom(int eventRoomId) {
        // For example, stored 42 with event 42 gives true, event 7 gives false, and a stored 0
        // gives false for any event.
        return roomId != 0 && roomId == eventRoomId;
    }

    void onNetStatistics(int lostRateUp_Fixed, int lostRateDown_Fixed, int fecRateUp_Fixed,
            int minRTT,
            int jitter) {
        // Only the downstream value is used, divided by 256: an input of 64 gives 0.25. The other
        // four arguments are not read.
        float averageLostRate = (float) (lostRateDown_Fixed * 1.0 / 256);
        android.os.Message msg = handler.obtainMessage(CALLBACK_ON_STATISTICS);
        msg.obj = averageLostRate;
        msg.sendToTarget();
    }

    void onRunAsync(long func) {
        android.os.Message msg = handler.obtainMessage(CALLBACK_ON_RUN_ASYNC);
        msg.obj = func;
        msg.sendToTarget();
    }

    void onDataLoading() {
        // Delayed by 1000 ms so that quick loads end before any loading message is delivered.
        handler.sendEmptyMessageDelayed(CALLBACK_ON_DATA_LOADING, 1000);
    }

    void onDataLoaded() {
        // Removing the pending loading message first means a load that finishes within the second
        // produces only DATA_LOADED.
        handler.removeMessages(CALLBACK_ON_DATA_LOADING);
        handler.sendEmptyMessage(CALLBACK_ON_DATA_LOADED);
    }
}
