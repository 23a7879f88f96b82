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

    /** The built-in lists: the recommended papers, then all papers by label (PapersActivity's titles). */
    private PaperListType[] paperLists = {PaperListType.RECOMMEND, PaperListType.LABEL};

    public PaperListType[] getPaperLists() {
        return paperLists;
    }
}
