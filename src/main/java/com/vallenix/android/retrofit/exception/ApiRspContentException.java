package com.vallenix.android.retrofit.exception;

/**
 * A response that arrived but whose content says the call failed: the response's code and
 * message.
 */
public class ApiRspContentException extends RuntimeException {
    public final int code;
    public final String message;

    public ApiRspContentException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
