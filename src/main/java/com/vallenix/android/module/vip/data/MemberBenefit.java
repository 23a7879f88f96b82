package com.vallenix.android.module.vip.data;

/** One benefit of a membership: its name and its icon. */
public class MemberBenefit {
    private String title;
    private String bannerImage;

    public String getTitle() {
        return title;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
