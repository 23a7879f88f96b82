/*
 * Reports a reply whose HTTP status is not a success, keeping the url and the status code; the
 * message reads like "HTTP 404 for " followed by the url.
 */
package com.vallenix.android.network.exception;

/**
 * The server answered with an HTTP status outside 2xx.
 */
public class HttpStatusException extends ApiException {

    private final String url;
    private final int statusCode;

    public HttpStatusException(String url, int statusCode) {
        super("HTTP " + statusCode + " for " + url);
        this.url = url;
        this.statusCode = statusCode;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
