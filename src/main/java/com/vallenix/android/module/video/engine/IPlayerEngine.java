package com.vallenix.android.module.video.engine;

import com.vallenix.android.truman.engine.CallbackListener;

/**
 * What the presenters of a live or replay page ask of the page's engine: to hear the room's
 * events (questions, chat, mics) through a {@link CallbackListener}.
 */
public interface IPlayerEngine {

    void addCallbackListener(CallbackListener listener);
}
