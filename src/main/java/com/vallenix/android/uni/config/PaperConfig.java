package com.vallenix.android.uni.config;

import com.vallenix.android.common.data.BaseData;

/**
 * Which paper lists the papers page shows, in order.
 */
public class PaperConfig extends BaseData {

    /** A paper list: the recommended papers, or the papers by label. */
    public enum PaperListType {
        RECOMMEND,
        LABEL
    }

    private PaperListType[] paperLists;

    public PaperListType[] getPaperLists() {
        return paperLists;
    }
}
