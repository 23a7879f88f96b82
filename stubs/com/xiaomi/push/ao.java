/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.ao, a shrunk name): its job queue. Only the
 * job type is used by the project's code.
 */
package com.xiaomi.push;

public class ao {

    /** A job of the SDK's queue; b() does its work. */
    public static abstract class b implements Runnable {

        public abstract void b();

        @Override
        public void run() {
            b();
        }
    }
}
