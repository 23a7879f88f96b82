package com.vallenix.android.network.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.network.exception.RequestAbortedException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import appserver.ServerSetting;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.NameValuePair;

import unnamed.BaseForm;
import unnamed.FormParams;

/**
 * One HTTP request to the app's API: its url and form, and how its body is decoded into R. A form
 * with values is posted url-encoded; an empty form makes a GET. Subclasses may change the request
 * in {@link #createRequestBuilder()}.
 *
 * @param <F> the form type
 * @param <R> the decoded result
 */
public abstract class AbstractApi<F, R> {

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    protected static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new ServerSetting())
            .cookieJar(unnamed.SessionManager.getInstance())
            .build();

    public final String url;
    public final F form;

    public AbstractApi(String url, F form) {
        this.url = url;
        this.form = form;
    }

    public Request.Builder createRequestBuilder() {
        Request.Builder builder = new Request.Builder().url(url);
        RequestBody body = createRequestBody();
        if (body != null) {
            builder.post(body);
        }
        return builder;
    }

    /** The url-encoded values of a {@link FormParams.Form} or {@link BaseForm}; null for no form or an empty one. */
    protected RequestBody createRequestBody() {
        FormBody.Builder body = new FormBody.Builder();
        boolean empty = true;
        if (form instanceof FormParams.Form) {
            for (Map.Entry<String, String> param : ((FormParams.Form) form).getParams().entrySet()) {
                body.add(param.getKey(), param.getValue());
                empty = false;
            }
        } else if (form instanceof BaseForm) {
            for (NameValuePair param : ((BaseForm) form).getParams()) {
                body.add(param.getName(), param.getValue());
                empty = false;
            }
        }
        return empty ? null : body.build();
    }

    /** Decodes the response body; by default through {@link #parseResponse(String)}. */
    protected R decodeResponse(String json) throws DecodeResponseException {
        return parseResponse(json);
    }

    /** The other name a subclass may give its decoder. A request must override one of the two. */
    protected R parseResponse(String json) throws DecodeResponseException {
        throw new DecodeResponseException(getClass().getName() + " does not decode its response");
    }

    /**
     * Runs the request on the calling thread, which must not be the main thread, and decodes the
     * body. The activity, which may be null, is the page the request is made for.
     */
    public R syncCall(FbActivity activity) throws RequestAbortedException, ApiException {
        Request request = createRequestBuilder().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusException(url, response.code());
            }
            ResponseBody body = response.body();
            return decodeResponse(body != null ? body.string() : "");
        } catch (InterruptedIOException e) {
            throw new RequestAbortedException(e);
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
