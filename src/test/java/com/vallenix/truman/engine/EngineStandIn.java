package com.vallenix.truman.engine;

import java.lang.reflect.Method;

/**
 * Stand-in for the native live and replay engine: what ShadowLive and ShadowOfflinePlay share. The
 * engine's classes are named, not imported, so that this stand-in compiles whatever part of the
 * app is in the build; the engine's callback is told its events through its own methods.
 */
final class EngineStandIn {

    private static long nextHandle;

    private EngineStandIn() {
    }

    static synchronized long newHandle() {
        return ++nextHandle;
    }

    /** The callback that a CoreDispatcher carries. */
    static Object callbackOf(Object dispatcher) {
        try {
            return dispatcher == null ? null : dispatcher.getClass().getMethod("getCallback").invoke(dispatcher);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the callback's event method (package-private ones too). */
    static void tell(Object callback, String event) {
        if (callback == null) {
            return;
        }
        try {
            Method method = callback.getClass().getDeclaredMethod(event);
            method.setAccessible(true);
            method.invoke(callback);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
