package com.vallenix.android.module.jingpinban.common;

/** One task of a prime lecture's study plan: its title, its subtitle and the hint shown on special tasks. */
public class Task {
    private String title;
    private String subTitle;
    private String specialHint;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /** Empty or null for an ordinary task. */
    public String getSpecialHint() {
        return specialHint;
    }
}
