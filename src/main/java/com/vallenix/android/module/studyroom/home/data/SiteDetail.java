package com.vallenix.android.module.studyroom.home.data;

/** One study room site that the user can pick: its place name. */
public class SiteDetail {
    private String placeName;

    public String getPlaceName() {
        return placeName;
    }
}
