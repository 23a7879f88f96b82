package com.vallenix.android.ke.data;

import com.vallenix.android.common.data.BaseData;

/**
 * One top bar of a lecture course home's navigation, as the server sends it.
 */
public class TopBar extends BaseData {
    private int courseId;
    private int currentVersion;
    private String jumpPath;

    /** The course of the member lectures that the bar leads to. */
    public int getCourseId() {
        return courseId;
    }

    /** The version of the bar's content; a higher one than last seen is new content. */
    public int getCurrentVersion() {
        return currentVersion;
    }

    /** The route that the bar opens. */
    public String getJumpPath() {
        return jumpPath;
    }
}
