package com.vallenix.android.common.util;

import com.vallenix.android.common.exception.DecodeResponseException;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/** Reads the body of an HTTP response. */
public final class HttpUtils_2 {

    private HttpUtils_2() {
    }

    /** The response's body as UTF-8 text; one that can't be read fails to decode. */
    public static String responseToString(HttpResponse response) throws DecodeResponseException {
        try {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            throw new DecodeResponseException();
        }
    }
}
