package com.vallenix.android.business.vip.data;

/**
 * The member badge of a course page: whether it shows, its icon and the page it opens.
 */
public class MemberIconInfo {
    private boolean showVip;
    private String vipIconUrl;
    private String jumpUrl;

    public boolean isShowVip() {
        return showVip;
    }

    public String getVipIconUrl() {
        return vipIconUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
