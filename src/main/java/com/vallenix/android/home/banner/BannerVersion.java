package com.vallenix.android.home.banner;

import com.vallenix.android.common.data.BaseData;

/** The version of a course set's banners; a banner request names the version it wants. */
public class BannerVersion extends BaseData {

    private int bannerVersion;

    public int getBannerVersion() {
        return bannerVersion;
    }
}
