package com.vallenix.android.uni.data.sikao;

import com.vallenix.android.common.data.BaseData;

/** A tip the app shows (such as the one on media questions): its UBB content. */
public class Tip extends BaseData {
    private String content;

    public String getContent() {
        return content;
    }
}
