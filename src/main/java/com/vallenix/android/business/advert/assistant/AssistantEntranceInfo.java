package com.vallenix.android.business.advert.assistant;

import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * An assistant entrance (banner or floating button): whether to show it, its picture and the
 * link it opens.
 */
public class AssistantEntranceInfo {

    /** The response used in place of a failed request: an entrance that is not shown. */
    public static final BaseRsp<AssistantEntranceInfo> EMPTY_ENTRANCE_INFO = new BaseRsp<>();

    static {
        EMPTY_ENTRANCE_INFO.setData(new AssistantEntranceInfo());
    }

    private boolean show;
    private String picUrl;
    private String link;

    public boolean isShow() {
        return show;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getLink() {
        return link;
    }
}
