package com.vallenix.android.module.home.profile.data;

import com.vallenix.android.business.advert.assistant.UserAssistStatus;
import com.vallenix.android.ke.data.PeriodEpisodesWrapper;
import com.vallenix.android.module.vip.rights.MemberEntryBanner;

/**
 * The card on this version's profile page: the card of {@link
 * com.vallenix.android.home.setting.data.MyCardData} (today's episodes and the member entry)
 * with the user's study-assistant status.
 */
public class MyCardData extends com.vallenix.android.home.setting.data.MyCardData {

    private final UserAssistStatus userAssistStatus;

    public MyCardData(PeriodEpisodesWrapper periodEpisodesWrapper,
            MemberEntryBanner.UserMemberEntry userMemberEntry, UserAssistStatus userAssistStatus) {
        super(periodEpisodesWrapper, userMemberEntry);
        this.userAssistStatus = userAssistStatus;
    }
}
