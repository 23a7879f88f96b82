/*
 * Reports a request cut off before it finished; it extends Exception directly, not ApiException,
 * so a catch of ApiException does not take it.
 */
package com.vallenix.android.network.exception;

/**
 * The request was cancelled before it finished.
 */
public class RequestAbortedException extends Exception {

    public RequestAbortedException() {
        super();
    }

    public RequestAbortedException(String message) {
        super(message);
    }

    public RequestAbortedException(Throwable cause) {
        super(cause);
    }
}
