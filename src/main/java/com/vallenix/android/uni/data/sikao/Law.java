package com.vallenix.android.uni.data.sikao;

import com.vallenix.android.common.data.BaseData;

/**
 * A legal article cited by a solution; desc is its UBB text.
 */
public class Law extends BaseData {
    private int id;
    private String desc;

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
