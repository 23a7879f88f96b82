package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.network.exception.RequestAbortedException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link com.vallenix.android.network.api.AbstractApi} under its shrunk name, and the request
 * framework of the uni pages on it. The form says how the request is sent: a {@link BaseForm} or a
 * {@link FormParams.Form} with values is posted url-encoded, another {@link IJsonable} is posted as
 * its JSON, {@link RequestMode#GET} (or no form) makes a GET; {@link #getMethod()} may name another
 * method.
 * <p>
 * {@link #syncCall(FbActivity, boolean)} runs the request on the calling thread.
 * {@link #call(FbActivity)} runs it in the background, showing the page's progress dialog while it
 * runs where the request names a dialog class, and reports on the main thread: onSuccess with the
 * decoded result, or a status error first to {@link #onError(ApiException)} and, when that does
 * not handle it, to onFailed (then onFail); then onFinish and onApiFinished. A cancelled request
 * reports nothing. An {@link ApiCallback} given to the constructor hears the same outcome.
 */
public abstract class BaseApi<F, R> extends com.vallenix.android.network.api.AbstractApi<F, R> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ApiCallback callback;
    private volatile boolean cancelled;
    private FbActivity activity;
    private volatile Response lastResponse;
    /** Run on the main thread after the request has reported or was cancelled (see ProgressApiRunner). */
    Runnable afterFinish;

    public BaseApi(String url, F form) {
        this(url, form, null);
    }

    public BaseApi(String url, F form, ApiCallback callback) {
        super(url, form);
        this.callback = callback;
    }

    /** The reply of the last request that succeeded, or null. */
    protected Response getLastResponse() {
        return lastResponse;
    }

    /** The HTTP method; null posts a request with a body and GETs one without. */
    protected String getMethod() {
        return null;
    }

    /** A form's values, or the JSON of an {@link IJsonable} form that is no {@link BaseForm}. */
    @Override
    protected RequestBody createRequestBody() {
        if (!(form instanceof BaseForm) && form instanceof IJsonable) {
            return RequestBody.create(MEDIA_TYPE_JSON, ((IJsonable) form).writeJson());
        }
        return super.createRequestBody();
    }

    @Override
    public Request.Builder createRequestBuilder() {
        Request.Builder builder = super.createRequestBuilder();
        String method = getMethod();
        if (method != null) {
            RequestBody body = createRequestBody();
            if (body == null && !"DELETE".equals(method)) {
                body = RequestBody.create(null, new byte[0]);
            }
            builder.method(method, body);
        }
        int maxAge = getTimeout();
        if (maxAge > 0) {
            builder.cacheControl(new CacheControl.Builder().maxAge(maxAge, TimeUnit.SECONDS).build());
        }
        return builder;
    }

    /** How many seconds a reply may be reused; 0 where it may not. */
    protected int getTimeout() {
        return 0;
    }

    /** The name the request logs under. */
    protected String getTag() {
        return getClass().getSimpleName();
    }

    /** Same as {@link #getTag()}. */
    protected String getLogTag() {
        return getTag();
    }

    /** Same as {@link #getTag()}. */
    protected String getRequestTag() {
        return getTag();
    }

    /** By default a JSON object body is decoded by {@link #parseResponse(JSONObject)}. */
    @Override
    protected R parseResponse(String json) throws DecodeResponseException {
        try {
            return (R) parseResponse(new JSONObject(json));
        } catch (JSONException e) {
            throw new DecodeResponseException(e);
        }
    }

    /** Decodes a JSON object body; a request must override one of the decoders. */
    protected Object parseResponse(JSONObject json) throws DecodeResponseException {
        throw new DecodeResponseException(getClass().getName() + " does not decode its response");
    }

    /**
     * Runs the request on the calling thread, which must not be the main thread. A reply with an
     * error status throws an {@link HttpStatusException} that holds the status.
     */
    @Override
    public R syncCall(FbActivity activity) throws RequestAbortedException, com.vallenix.android.network.exception.ApiException {
        Request request = createRequestBuilder().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpStatusException(url, response.code());
            }
            ResponseBody body = response.body();
            R result = decodeResponse(body != null ? body.string() : "");
            lastResponse = response;
            return result;
        } catch (InterruptedIOException e) {
            throw new RequestAbortedException(e);
        } catch (IOException e) {
            throw new com.vallenix.android.network.exception.ApiException(e);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }

    /**
     * Runs the request on the calling thread, which must not be the main thread. A request that got
     * no answer throws {@link NetworkException}; an error status throws {@link ApiException} (an
     * ApiError with the status), an unreadable answer {@link ApiError}, each caused by the
     * request's exception. With showError the failure is logged.
     */
    public R syncCall(FbActivity activity, boolean showError) throws NetworkException, ApiError {
        try {
            return syncCall(activity);
        } catch (RequestAbortedException e) {
            if (showError) {
                Log.w(getLogTag(), url, e);
            }
            NetworkException error = new NetworkException();
            error.initCause(e);
            throw error;
        } catch (com.vallenix.android.network.exception.ApiException e) {
            if (showError) {
                Log.w(getLogTag(), url, e);
            }
            if (e.getCause() instanceof IOException) {
                NetworkException error = new NetworkException();
                error.initCause(e);
                throw error;
            }
            ApiError error = e instanceof HttpStatusException
                    ? new ApiException(((HttpStatusException) e).getStatusCode(), e.getMessage())
                    : new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
    }

    /** Starts the request for the page (which may be null). */
    public void call(final FbActivity activity) {
        this.activity = activity;
        cancelled = false;
        onBeforeExecute();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                Exception error = null;
                try {
                    result = syncCall(activity);
                } catch (Exception e) {
                    error = e;
                }
                deliver(result, error);
            }
        });
    }

    private void deliver(final R result, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                if (cancelled) {
                    if (afterFinish != null) {
                        afterFinish.run();
                    }
                    return;
                }
                if (error == null) {
                    onSuccess(lastResponse, result);
                } else {
                    Log.w(getLogTag(), url, error);
                    ApiError apiError = error instanceof HttpStatusException
                            ? new ApiException(((HttpStatusException) error).getStatusCode(), error.getMessage())
                            : new ApiError(String.valueOf(error.getMessage()));
                    apiError.initCause(error);
                    if (!(apiError instanceof ApiException) || !onError((ApiException) apiError)) {
                        deliverResult(apiError);
                    }
                }
                onFinish();
                onApiFinished();
                if (afterFinish != null) {
                    afterFinish.run();
                }
            }
        });
    }

    /** Called on the main thread before the request starts; shows the progress dialog if one is named. */
    protected void onBeforeExecute() {
        Class<? extends FbProgressDialogFragment> dialog = getProgressDialogClass();
        if (dialog != null && activity != null) {
            activity.getDialogManager().showProgress(activity, "");
        }
    }

    private void dismissDialog() {
        if (getProgressDialogClass() != null && activity != null) {
            activity.getDialogManager().dismissProgress();
        }
    }

    /** The progress dialog shown while the request runs; none by default. */
    protected Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
        return getLoadingDialogClass();
    }

    /** Same as {@link #getProgressDialogClass()}. */
    protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
        return null;
    }

    /**
     * The reply and its decoded result; by default tells {@link #onResponseReceived} and hands the
     * result to {@link #onSuccess(Object)}.
     */
    protected void onSuccess(Response response, Object result) {
        onResponseReceived(response, (R) result);
        onSuccess((R) result);
    }

    /** Told the reply (its status, headers) and its decoded result; nothing by default. */
    protected void onResponseReceived(Response response, R result) {
    }

    protected void onSuccess(R result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * Answers whether the error status was handled; by default the callback (an
     * {@link ApiRequest.SimpleCallback}) may handle it, then {@link #handleErrorCode(ApiException)}.
     */
    protected boolean onError(ApiException e) {
        if (callback instanceof ApiRequest.SimpleCallback && ((ApiRequest.SimpleCallback) callback).onError(e)) {
            return true;
        }
        if (callback != null && callback.handleApiException(e)) {
            return true;
        }
        return handleErrorCode(e);
    }

    /** Whether the error status was handled; none is by default. */
    protected boolean handleErrorCode(ApiException e) {
        return false;
    }

    /** Hands an unhandled failure to {@link #onFailed(ApiError)}. */
    protected void deliverResult(ApiError error) {
        onFailed(error);
    }

    protected void onFailed(ApiError error) {
        if (callback != null) {
            callback.onFailed(error);
        }
        onFail(error);
    }

    /** Told of an unhandled failure after {@link #onFailed(ApiError)}. */
    protected void onFail(ApiError error) {
    }

    protected void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Called last, after {@link #onFinish()}, whatever the outcome. */
    protected void onApiFinished() {
    }

    /** Drops the reply of a request that is running. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Same as {@link #syncCall(FbActivity, boolean)}. */
    public R executeSync(FbActivity activity, boolean showError) throws NetworkException, ApiError {
        return syncCall(activity, showError);
    }

    /** Same as {@link #getActivity()}. */
    public FbActivity getOwner() {
        return getActivity();
    }

    /** The page the request was started for; null when none was given. */
    public FbActivity getActivity() {
        return activity;
    }
}
