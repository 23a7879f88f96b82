package com.vallenix.android.network.exception;

/**
 * The response body could not be decoded into the expected result.
 */
public class DecodeResponseException extends ApiException {

    public DecodeResponseException() {
        super();
    }

    public DecodeResponseException(String message) {
        super(message);
    }

    public DecodeResponseException(Throwable cause) {
        super(cause);
    }
}
