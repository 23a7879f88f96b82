package com.vallenix.truman.engine;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Records which screen currently hosts the live engine and which the offline player, so that
 * only one of each is registered at a time. A host is held weakly and must unregister when it
 * releases its engine.
 */
public class Registry {
    private static WeakReference<Context> liveHost;
    private static WeakReference<Context> offlinePlayHost;

    public void registerLive(Context host) {
        liveHost = new WeakReference<>(host);
    }

    public void unRegisterLive() {
        liveHost = null;
    }

    public void registerOfflinePlay(Context host) {
        offlinePlayHost = new WeakReference<>(host);
    }

    public void unRegisterOfflinePlay() {
        offlinePlayHost = null;
    }
}
