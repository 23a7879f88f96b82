package com.vallenix.android.uni.feature.homework.data;

import com.vallenix.android.common.data.BaseData;

/** A lecture the user attends, by id; its homework is listed. */
public class LectureSummary extends BaseData {
    private int id;

    public int getId() {
        return id;
    }
}
