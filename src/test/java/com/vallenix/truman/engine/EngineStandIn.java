package com.vallenix.truman.engine;

import java.lang.reflect.Method;

/**
 * Stand-in for the native live and replay engine: what ShadowLive and ShadowOfflinePlay share. The
 * engine's classes are named, not imported, so that this stand-in compiles whatever part of the
 * app is in the build (the data it reports is imported); the engine's callback is told its events
 * through its own methods.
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

    /**
     * Calls the callback's event method (package-private ones too) with the event's data; what
     * the method returns.
     */
    static Object tell(Object callback, String event, Object... values) {
        if (callback == null) {
            return null;
        }
        try {
            Class<?>[] types = new Class<?>[values.length];
            for (int i = 0; i < values.length; i++) {
                // A number is an int of the method, as the engine's events take them.
                types[i] = values[i] instanceof Integer ? int.class : values[i].getClass();
            }
            Method method = callback.getClass().getDeclaredMethod(event, types);
            method.setAccessible(true);
            return method.invoke(callback, values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
