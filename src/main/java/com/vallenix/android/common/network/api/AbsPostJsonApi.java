package com.vallenix.android.common.network.api;

import android.content.Context;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.uni.UniApplication;

import org.apache.http.HttpResponse;

import okhttp3.RequestBody;

import unnamed.BaseApi;

/**
 * A request that posts a JSON text (its form) and hands the reply to
 * {@link #decodeResponse(HttpResponse)}. Runs and reports as {@link BaseApi} does.
 */
public abstract class AbsPostJsonApi<R> extends BaseApi<String, R> {

    public AbsPostJsonApi(String url, String json) {
        super(url, json);
    }

    @Override
    protected RequestBody createRequestBody() {
        return RequestBody.create(MEDIA_TYPE_JSON, form != null ? form : "{}");
    }

    @Override
    protected R decodeResponse(String body) throws com.vallenix.android.network.exception.DecodeResponseException {
        return decodeResponse(AbsGetApi.toHttpResponse(body));
    }

    /** Decodes the reply. */
    protected abstract R decodeResponse(HttpResponse httpResponse) throws DecodeResponseException;

    /** The name the request logs and reports under. */
    protected String apiName() {
        return getClass().getSimpleName();
    }

    @Override
    protected String getTag() {
        return apiName();
    }

    /** The page the request runs for, or the application when it runs for none. */
    protected Context getContext() {
        return getActivity() != null ? getActivity() : UniApplication.getInstance();
    }
}
