/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.eo, a shrunk name): its start-up work, of
 * which nothing is left to do without a push service.
 */
package com.xiaomi.push;

import android.content.Context;

public class eo {

    public static void a_7(Context context) {
    }
}
