package com.vallenix.android.home.setting.data;

/** The user's order, wallet and coupon entries on the profile page, each with its news line. */
public class UserHomeBean {

    public Entry userOrderEntry;
    public Entry userWalletEntry;
    public Entry userCouponEntry;

    public Entry getUserWalletEntry() {
        return userWalletEntry;
    }

    public Entry getUserCouponEntry() {
        return userCouponEntry;
    }

    /** One entry: the news line shown beside its row. */
    public static class Entry {
        public String news;

        public String getNews() {
            return news;
        }
    }
}
