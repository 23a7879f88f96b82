package com.vallenix.android.module.vip.rights;

import java.util.List;

/**
 * A membership banner of the profile page: its title, and the member type and module it opens.
 */
public class MemberEntryBanner {
    private int memberType;
    private int memberModuleType;
    private String title;

    /** The user's membership banners; empty until loaded. */
    public static class UserMemberEntry {
        private List<MemberEntryBanner> banners;

        public List<MemberEntryBanner> getBanners() {
            return banners;
        }
    }

    public int getMemberType() {
        return memberType;
    }

    public int getMemberModuleType() {
        return memberModuleType;
    }

    public String getTitle() {
        return title;
    }
}
