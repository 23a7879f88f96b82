/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.gu, a shrunk name): the cache of push events
 * waiting to be sent. No push service is reached, so a send drops the events it is given.
 */
package com.xiaomi.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class gu {

    private static final Object LOCK = new Object();
    private static final List<Object> CACHE = new ArrayList<>();

    /** The lock that guards the cache. */
    public static Object a() {
        return LOCK;
    }

    /** The cached events; hold the lock of a() while using it. */
    public static List<Object> a_7() {
        return CACHE;
    }

    /** Sends the events. */
    public static void a(Context context, List<?> events) {
    }
}
