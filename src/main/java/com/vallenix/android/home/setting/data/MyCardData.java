/*
 * Holds the two values one profile card binds, the period episodes and the member entry, both set
 * once in the constructor without null checks; the card's binder treats a null episode wrapper as
 * having no episodes today.
 */
package com.vallenix.android.home.setting.data;

import com.vallenix.android.ke.data.PeriodEpisodesWrapper;
import com.vallenix.android.module.vip.rights.MemberEntryBanner;

/** The card on the profile page: today's episodes and the member entry. */
public class MyCardData {

    private final PeriodEpisodesWrapper periodEpisodesWrapper;
    private final MemberEntryBanner.UserMemberEntry userMemberEntry;

    public MyCardData(PeriodEpisodesWrapper periodEpisodesWrapper,
            MemberEntryBanner.UserMemberEntry userMemberEntry) {
        this.periodEpisodesWrapper = periodEpisodesWrapper;
        this.userMemberEntry = userMemberEntry;
    }

    public PeriodEpisodesWrapper getPeriodEpisodesWrapper() {
        return periodEpisodesWrapper;
    }

    public MemberEntryBanner.UserMemberEntry getUserMemberEntry() {
        return userMemberEntry;
    }
}
