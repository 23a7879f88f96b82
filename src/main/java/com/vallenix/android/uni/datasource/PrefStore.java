package com.vallenix.android.uni.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContext;

/** The app's small stored settings: the course set list as last loaded and the chosen course set. */
public class PrefStore {

    private static final String PREFS = "pref_store";
    private static final String KEY_COURSE_SET_LIST = "course_set.list";
    private static final String KEY_CURRENT_COURSE_SET = "course_set.current";

    private static PrefStore instance;

    public static synchronized PrefStore getInstance() {
        if (instance == null) {
            instance = new PrefStore();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The course set list as JSON, or null when none was stored. */
    public String getCourseSetList() {
        return prefs().getString(KEY_COURSE_SET_LIST, null);
    }

    public void setCourseSetList(String courseSetList) {
        prefs().edit().putString(KEY_COURSE_SET_LIST, courseSetList).apply();
    }

    /** The chosen course set's id, -1 when none was chosen. */
    public int getCurrentCourseSetId() {
        return prefs().getInt(KEY_CURRENT_COURSE_SET, -1);
    }

    public void setCurrentCourseSetId(int courseSetId) {
        prefs().edit().putInt(KEY_CURRENT_COURSE_SET, courseSetId).apply();
    }
}
