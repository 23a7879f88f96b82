package com.vallenix.android.business.vip.data;

/**
 * The user's membership: whether the user is a member now or has been one, the member type, and
 * whether a member gift can be drawn.
 */
public class UserMemberState {
    private boolean member;
    private boolean hasBeenMember;
    private int memberType;
    private boolean canDraw;

    public boolean isMember() {
        return member;
    }

    public boolean isHasBeenMember() {
        return hasBeenMember;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isCanDraw() {
        return canDraw;
    }
}
