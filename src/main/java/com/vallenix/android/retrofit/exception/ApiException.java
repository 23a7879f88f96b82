package com.vallenix.android.retrofit.exception;

/**
 * A failed API call as the Rx observers see it: a network error, an HTTP error or a reply the
 * caller could not use.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
