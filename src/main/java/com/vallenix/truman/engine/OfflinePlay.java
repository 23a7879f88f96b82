/*
 * Wraps a native offline player whose handle from create() is kept in nativeOfflinePlay. The
 * one-argument init loads the native library before the native init with false. Playback is driven
 * through openMedia, play, pause, seek and setSpeed. Events go to a registered Callback, and
 * storage lookups go to a StorageCallback.
 */
package com.vallenix.truman.engine;

import com.vallenix.truman.data.Ticket;

import unnamed.NativeLoader;

public class OfflinePlay {

    private final long nativeOfflinePlay;

    public OfflinePlay() {
        nativeOfflinePlay = create();
    }

    public int init(CoreDispatcher dispatcher) {
        // Loads the native library first, then passes false as isH.
        NativeLoader.load();
        return init(dispatcher, false);
    }

    public native int init(CoreDispatcher dispatcher, boolean isH);

    public native int openMedia(Ticket ticket);

    public native int closeMedia();

    public native int getPlayProgress();

    public native int play();

    public native int pause();

    public native int setSpeed(float speed);

    /**
     * The position is given in seconds, as getPlayProgress gives it.
     */
    public native int seek(int seconds);

    public native void dispose();

    public native void registerCallback(Callback callback);

    /**
     * The StorageCallback answers key lookups through its get method with metadata or local chunk
     * paths.
     */
    public native void registerStorageCallback(StorageCallback callback);

    public native void invokeAsync(long func);

    public native void setData(String key, String value);

    private static native long create();
}
