package com.vallenix.android.business.vip.exception;

/** No member config exists for the member type asked. */
public class MemberConfigNotFoundException extends Exception {

    public MemberConfigNotFoundException(int memberType) {
        super("no member config for type " + memberType);
    }
}
