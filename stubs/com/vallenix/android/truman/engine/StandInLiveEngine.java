/*
 * Stand-in for the native live room engine (the RTC SDK under the live page), which no Maven
 * registry serves: it keeps the room's listeners and the room info it is given, sends nothing
 * and receives no audio or video.
 */
package com.vallenix.android.truman.engine;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;

import java.nio.charset.StandardCharsets;

import unnamed.UserManager;

public class StandInLiveEngine extends LiveEngine {

    public final CallbackHandler callbackHandler = new CallbackHandler(new Handler(Looper.getMainLooper()), 0);
    /** The ticket of the room entered, or null before {@link #enterRoom}. */
    public Ticket ticket;
    public RoomInfo roomInfo;
    public boolean disposed;

    @Override
    public void addCallbackListener(com.vallenix.android.truman.engine.CallbackListener listener) {
        callbackHandler.addCallbackListener(listener);
    }

    /** Enters the room of the ticket: the listeners hear they are connected and its room info. */
    @Override
    public void enterRoom(Ticket ticket) {
        this.ticket = ticket;
        if (roomInfo == null) {
            roomInfo = new RoomInfo();
        }
        for (CallbackListener listener : callbackHandler.callbackListenerList) {
            listener.onConnected();
            listener.onRoomInfo(roomInfo);
        }
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public int getSpeechOutputLevel(int micId) {
        return 0;
    }

    @Override
    public int getSpeechInputLevel() {
        return 0;
    }

    @Override
    public void filterMedia(long userId, boolean filterAudio, boolean filterVideo) {
    }

    /** The room sends every chat message back to all in it, the sender too. */
    @Override
    public void sendChatMessage(String text) {
        Message message = new Message();
        message.setContent(text.getBytes(StandardCharsets.UTF_8));
        message.setUserId(UserManager.getInstance().getUserId());
        message.setUserName(UserManager.getInstance().getNickName());
        for (CallbackListener listener : callbackHandler.callbackListenerList) {
            listener.onChatMessagedReceived(message);
        }
    }

    @Override
    public void answerQuestion(int questionId, String answer) {
    }

    @Override
    public void dispose() {
        disposed = true;
        callbackHandler.callbackListenerList.clear();
    }
}
