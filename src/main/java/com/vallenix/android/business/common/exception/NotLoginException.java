package com.vallenix.android.business.common.exception;

/**
 * Thrown where a logged-in user is needed and there is none.
 */
public class NotLoginException extends RuntimeException {

    public NotLoginException() {
        super("not logged in");
    }
}
