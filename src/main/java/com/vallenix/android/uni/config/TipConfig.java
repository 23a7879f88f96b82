package com.vallenix.android.uni.config;

import com.vallenix.android.common.data.BaseData;

/**
 * Which tips the app shows: the subject tip of the lists, the search tip.
 */
public class TipConfig extends BaseData {

    private boolean showSubjectTip;
    private boolean showSearchTip;
    private boolean showReportTip;

    public boolean isShowSubjectTip() {
        return showSubjectTip;
    }

    public boolean isShowSearchTip() {
        return showSearchTip;
    }

    public boolean isShowReportTip() {
        return showReportTip;
    }
}
