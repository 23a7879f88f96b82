package com.vallenix.android.module.video.refact.webrtc.common;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.CallbackListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageView;
import unnamed.UserManager;

/**
 * Keeps the chat of a live or replay room and shows it in the current {@link MessageView}: the
 * engine's chat and system messages are added to the list, the newest one is shown on its own,
 * and the input is muted while the room bans everyone or this user.
 */
public class MessagePresenter implements CallbackListener {

    public final LifecycleOwner page;
    public final BaseEngine engine;
    public final List<Message> messages = new ArrayList<>();
    public MessageView view;
    public boolean inputMuted;

    public MessagePresenter(LifecycleOwner page, BaseEngine engine) {
        this.page = page;
        this.engine = engine;
    }

    /** Shows the presenter's messages in the given view from now on. */
    public void setView(MessageView view) {
        this.view = view;
        refresh();
    }

    /** Draws the whole list and the mute state again in the current view. */
    public void refresh() {
        if (view == null) {
            return;
        }
        view.setMessages(messages);
        if (messages.isEmpty()) {
            view.hideMessage();
        } else {
            view.showMessage(messages.get(messages.size() - 1));
        }
        view.setInputMuted(inputMuted);
        view.updateVisibility();
    }

    /**
     * A replay jumped to another time: the messages shown so far belong to the old time, so the
     * list starts empty and the engine sends the messages of the new time again.
     */
    public void onSeek() {
        messages.clear();
        refresh();
    }

    @Override
    public void onChatMessagedReceived(Message message) {
        addMessage(message);
    }

    @Override
    public void onSystemMessage(Message message) {
        addMessage(message);
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        updateMute();
    }

    @Override
    public void onAllUserBanned() {
        updateMute();
    }

    @Override
    public void onAllUserUnBanned() {
        updateMute();
    }

    @Override
    public void onUserBanned(int userId) {
        updateMute();
    }

    @Override
    public void onUserUnBanned(int userId) {
        updateMute();
    }

    private void addMessage(Message message) {
        if (message == null) {
            return;
        }
        messages.add(message);
        if (view != null) {
            view.setMessages(messages);
            view.showMessage(message);
            view.updateVisibility();
        }
    }

    /** The input is muted while the room bans everyone or this user. */
    private void updateMute() {
        RoomInfo roomInfo = engine == null ? null : engine.getRoomInfo();
        boolean mute = roomInfo != null
                && (roomInfo.isAllUserBanned() || roomInfo.isUserBanned(UserManager.getInstance().getUserId()));
        if (mute != inputMuted) {
            inputMuted = mute;
            if (view != null) {
                view.setInputMuted(mute);
            }
        }
    }
}
