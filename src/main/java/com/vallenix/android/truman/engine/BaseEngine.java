package com.vallenix.android.truman.engine;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.truman.engine.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every live or replay engine offers the video pages: the room's state, the speech level of
 * a mic (0 to SPEECH_LEVEL_MAX) and releasing the engine. The engine's listeners hear its events.
 */
public abstract class BaseEngine {
    /** The highest speech level an engine reports. */
    public static final int SPEECH_LEVEL_MAX = 100;

    public final List<CallbackListener> callbackListeners = new CopyOnWriteArrayList<>();
    /** The room; a replay hears no room of its own, so whoever knows the room sets it. */
    public RoomInfo roomInfo;
    /** Set once the engine is disposed; the native engine's events are dropped from then on. */
    public boolean release;

    /** A listener already added is not added again. */
    public void addCallbackListener(CallbackListener listener) {
        if (!callbackListeners.contains(listener)) {
            callbackListeners.add(listener);
        }
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** The speech level of the given mic; 0 for an engine that carries no live audio. */
    public int getSpeechOutputLevel(int micId) {
        return 0;
    }

    public abstract void dispose();

    /**
     * A Callback of the native engine whose events come to {@link #dispatch} on the main thread,
     * until the engine is released.
     */
    protected Callback mainThreadCallback() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (!release) {
                    dispatch(msg);
                }
            }
        };
        return new Callback(handler);
    }

    /** Tells the listeners that the native engine is connected, or of its error (-1 when unknown). */
    protected void dispatch(android.os.Message msg) {
        switch (msg.what) {
            case Callback.CALLBACK_ON_CONNECTED:
                for (CallbackListener listener : callbackListeners) {
                    listener.onConnected();
                }
                break;
            case Callback.CALLBACK_ON_ERROR:
                for (CallbackListener listener : callbackListeners) {
                    listener.onError(msg.obj instanceof Integer ? (Integer) msg.obj : -1);
                }
                break;
            default:
                break;
        }
    }
}
