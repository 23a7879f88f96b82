package com.vallenix.android.common.network.api;

import android.content.Context;

import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.uni.UniApplication;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.NameValuePair;

import okhttp3.HttpUrl;
import okhttp3.Request;

import unnamed.BaseApi;
import unnamed.BaseForm;

/**
 * A GET request of the older api classes: the form's values go into the query, and the reply is
 * handed to {@link #decodeResponse(HttpResponse)} as an HTTP response. Runs and reports as
 * {@link BaseApi} does.
 */
public abstract class AbsGetApi<F, R> extends BaseApi<F, R> {

    public AbsGetApi(String url, F form) {
        super(url, form);
    }

    @Override
    public Request.Builder createRequestBuilder() {
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        if (form instanceof BaseForm) {
            for (NameValuePair param : ((BaseForm) form).getParams()) {
                query.addQueryParameter(param.getName(), param.getValue());
            }
        }
        return new Request.Builder().url(query.build()).get();
    }

    @Override
    protected R decodeResponse(String body) throws com.vallenix.android.network.exception.DecodeResponseException {
        return decodeResponse(toHttpResponse(body));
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

    /** A successful reply with that body, as the decoders read it. */
    static HttpResponse toHttpResponse(String body) {
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        return response;
    }
}
