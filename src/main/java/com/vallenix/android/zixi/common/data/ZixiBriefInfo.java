package com.vallenix.android.zixi.common.data;

/** A study room the user has joined, in brief: its id and title. */
public class ZixiBriefInfo {
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
