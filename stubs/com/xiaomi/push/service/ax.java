/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.push.service.ax, a shrunk name): its scheduled
 * jobs.
 */
package com.xiaomi.push.service;

public class ax {

    /** A job with its id and name; onCallback() runs when it fires. */
    public static abstract class a implements Runnable {

        public final int jobId;
        public final String jobName;

        public a(int jobId, String jobName) {
            this.jobId = jobId;
            this.jobName = jobName;
        }

        public abstract void onCallback();

        @Override
        public void run() {
            onCallback();
        }
    }
}
