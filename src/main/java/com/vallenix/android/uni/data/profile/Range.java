package com.vallenix.android.uni.data.profile;

import com.vallenix.android.common.data.BaseData;

/** A question range (such as an exam year) the user included, by its id. */
public class Range extends BaseData {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
