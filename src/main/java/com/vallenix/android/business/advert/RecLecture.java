package com.vallenix.android.business.advert;

import com.vallenix.android.common.data.BaseData;

/** A recommended lecture shown among the home banners: the page it opens and the URL that logs its click. */
public class RecLecture extends BaseData {

    private String url;
    private String logUrl;

    public String getUrl() {
        return url;
    }

    public String getLogUrl() {
        return logUrl;
    }
}
