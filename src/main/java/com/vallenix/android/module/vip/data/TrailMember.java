package com.vallenix.android.module.vip.data;

/**
 * The trial membership that a course offers: how many days it lasts.
 */
public class TrailMember {
    private int period;

    public int getPeriod() {
        return period;
    }
}
