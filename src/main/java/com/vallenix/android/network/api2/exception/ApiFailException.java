package com.vallenix.android.network.api2.exception;

import com.vallenix.android.network.api2.data.Response;

/**
 * The server answered, but with a failure code; the reply is kept for the caller to read.
 */
public class ApiFailException extends RuntimeException {

    private final Response response;

    public ApiFailException(Response response) {
        super(response != null ? response.getMsg() : null);
        this.response = response;
    }

    /** The failed reply. */
    public Response getData() {
        return response;
    }

    /** The reply's message. */
    public String getMsg() {
        return response != null ? response.getMsg() : null;
    }
}
