package com.vallenix.android.common.exception;

/**
 * The name the older api classes use for {@link com.vallenix.android.network.exception.DecodeResponseException}:
 * a server reply that could not be decoded into the expected result.
 */
public class DecodeResponseException extends com.vallenix.android.network.exception.DecodeResponseException {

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
