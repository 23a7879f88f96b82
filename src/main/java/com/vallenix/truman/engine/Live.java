/*
 * Wraps a native live-room engine whose handle is created in the constructor and kept in
 * nativeLive. The one-argument init loads the native library and then runs the native init with
 * false. The remaining methods are native calls for joining a room, chat, microphone control and
 * callback registration.
 */
package com.vallenix.truman.engine;

import com.vallenix.truman.data.Ticket;

import unnamed.NativeLoader;

public class Live {

    private final long nativeLive;

    public Live() {
        nativeLive = create();
    }

    public int init(CoreDispatcher dispatcher) {
        // The library is loaded before the native init overload below is called.
        NativeLoader.load();
        return init(dispatcher, false);
    }

    public native int init(CoreDispatcher dispatcher, boolean isH) ;

    public native int enterRoom(Ticket ticket);

    public native long sendChatMessage(String text);

    public native void dispose();

    public native int setNickname(String nick);

    public native int getSpeechInputLevel();

    public native int getSpeechLevel();

    public native void registerCallback(Callback callback);

    public native int applyMic();

    public native int revokeMic(int micId);

    public native void invokeAsync(long func);

    public native int startTestMic();

    public native int stopTestMic();

    private static native long create();
}
