package com.vallenix.truman.engine;

/**
 * Handed to the native engine's init; the engine reports its events through the Callback given
 * here, which passes them on to a Handler.
 */
public class CoreDispatcher {
    private final Callback callback;

    public CoreDispatcher(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
