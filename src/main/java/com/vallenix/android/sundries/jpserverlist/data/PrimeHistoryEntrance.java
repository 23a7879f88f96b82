package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

/** A prime service the user had before: its title and the page it opens. */
public class PrimeHistoryEntrance extends BaseData {
    private String title;
    private String jumpUrl;

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
