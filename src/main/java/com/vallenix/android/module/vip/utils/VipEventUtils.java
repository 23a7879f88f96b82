package com.vallenix.android.module.vip.utils;

import com.vallenix.android.business.vip.data.UserMemberState;

import unnamed.EventTracker;

/**
 * Events of the member pages: each carries the page's member product and the user's membership
 * state of it.
 */
public final class VipEventUtils {

    private VipEventUtils() {
    }

    /**
     * An event naming the member product and, from state, whether the user is a member now, has
     * been one or never was; a null state counts as never.
     */
    public static EventTracker.Event createEvent(String product, UserMemberState state) {
        String status = state == null ? "未开通" : state.isMember() ? "已开通" : state.isHasBeenMember() ? "已过期" : "未开通";
        return EventTracker.create()
                .addProperty("member_type", product)
                .addProperty("member_status", status);
    }
}
