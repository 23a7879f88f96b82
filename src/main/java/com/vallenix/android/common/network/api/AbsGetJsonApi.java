/*
 * Parses the body of a GET reply as a JSON object and hands it to decodeJson. The entity is read
 * as UTF-8 text first.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.exception.DecodeResponseException;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * A GET request whose reply is a JSON object, decoded by {@link #decodeJson(JSONObject)}.
 */
public abstract class AbsGetJsonApi<F, R> extends AbsGetApi<F, R> {

    public AbsGetJsonApi(String url, F form) {
        super(url, form);
    }

    @Override
    protected R decodeResponse(HttpResponse httpResponse) throws DecodeResponseException {
        try {
            // A failed read and a body that is not a JSON object both come out as
            // DecodeResponseException, with the cause wrapped, so callers handle one error type.
            return decodeJson(new JSONObject(EntityUtils.toString(httpResponse.getEntity(), "UTF-8")));
        } catch (IOException | JSONException e) {
            throw new DecodeResponseException(e);
        }
    }

    protected abstract R decodeJson(JSONObject json) throws DecodeResponseException;
}
