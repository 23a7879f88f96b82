package com.vallenix.android.module.video.refact.webrtc.live;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.engine.LiveEngine;

import java.nio.charset.StandardCharsets;

import unnamed.UserManager;

/**
 * The chat of the live room: it hears the room's messages and sends this user's, which show at
 * once; when the room sends them back they are not shown again.
 */
public class LiveMessagePresenter extends MessagePresenter {

    public final LiveEngine liveEngine;

    public LiveMessagePresenter(FbActivity activity, LiveEngine engine) {
        super(activity, engine);
        this.liveEngine = engine;
        if (engine != null) {
            engine.addCallbackListener(this);
        }
    }

    /** Sends the text unless the room has muted this user; empty text is not sent. */
    public boolean sendMessage(String content) {
        if (inputMuted || liveEngine == null || content == null || content.trim().isEmpty()) {
            return false;
        }
        liveEngine.sendChatMessage(content.trim());
        Message own = new Message();
        own.setUserId(UserManager.getInstance().getUserId());
        own.setUserName(UserManager.getInstance().getNickName());
        own.setContent(content.trim().getBytes(StandardCharsets.UTF_8));
        super.onChatMessagedReceived(own);
        return true;
    }

    @Override
    public void onChatMessagedReceived(Message message) {
        if (message != null && message.getUserId() != 0
                && message.getUserId() == UserManager.getInstance().getUserId()) {
            return;
        }
        super.onChatMessagedReceived(message);
    }
}
