package com.vallenix.android.module.video.refact.webrtc.live;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.MessagePresenter;
import com.vallenix.android.truman.engine.LiveEngine;

/** The chat of the live room: it hears the room's messages and sends this user's. */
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
        return true;
    }
}
