package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A request of the lecture pages whose reply body is decoded by {@link #parseResult(String)}: a GET,
 * or a POST of the form's values where a form is given.
 * {@link #call(FbActivity)} runs it off the main thread and reports on the main thread: onSuccess
 * with the decoded result or onFailed, then onFinish and onApiFinished. A cancelled request
 * reports nothing.
 */
public abstract class StringResponseApi<T> extends AbstractApi<FormParams.Form, Object> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final RequestOptions options;
    private volatile boolean cancelled;
    private FbActivity context;

    public StringResponseApi(String url, RequestOptions options) {
        this(url, null, options);
    }

    /** A POST of the form's values. */
    public StringResponseApi(String url, FormParams.Form form, RequestOptions options) {
        super(url, form);
        this.options = options;
    }

    /** Decodes the reply body. */
    protected abstract Object parseResult(String json) throws DecodeResponseException;

    @Override
    public Object decodeResponse(String json) throws DecodeResponseException {
        return parseResult(json);
    }

    /** The name under which failures of this request are logged. */
    protected String getCacheKey() {
        return getClass().getName();
    }

    /** Starts the request for the page (which may be null). */
    public void call(final FbActivity activity) {
        cancelled = false;
        context = activity;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                ApiError error = null;
                try {
                    result = syncCall(activity);
                } catch (RequestAbortedException e) {
                    error = new ApiError("request aborted");
                } catch (com.vallenix.android.network.exception.ApiException e) {
                    if (e instanceof HttpStatusException && shouldIgnoreError(new ApiException(
                            ((HttpStatusException) e).getStatusCode(), e.getMessage()))) {
                        // Neither a result nor a failure: only the finishing hooks run.
                        deliver(null, null, true);
                        return;
                    }
                    Log.w(getCacheKey(), url, e);
                    error = new ApiError(e.getMessage());
                }
                deliver(result, error, false);
            }
        });
    }

    private void deliver(final Object result, final ApiError error, final boolean ignored) {
        MAIN.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (cancelled) {
                    return;
                }
                if (ignored) {
                    // an expected failure, reported as neither
                } else if (error == null) {
                    onSuccess((T) result);
                } else {
                    onFailed(error);
                }
                onFinish();
                onApiFinished();
                onFinished();
            }
        });
    }

    /** Drops the reply of a request that is running. */
    public void cancel() {
        cancelled = true;
    }

    /** The page the request was started for; null when none was given. */
    public FbActivity getContext() {
        return context;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected void onSuccess(T result) {
    }

    protected void onFailed(ApiError error) {
        onFailure(error);
    }

    /** The failure, under the name some requests give its handler. */
    protected void onFailure(ApiError error) {
        onError(error);
    }

    /** The failure, under another name some requests give its handler. */
    protected void onError(ApiError error) {
    }

    protected void onFinish() {
    }

    protected void onApiFinished() {
    }

    /** Called last, after onFinish and onApiFinished, however the request ended. */
    protected void onFinished() {
    }

    /**
     * Whether the server's error status is an expected answer (such as a 404 for nothing there
     * yet), not a failure.
     */
    protected boolean shouldIgnoreError(ApiException e) {
        return false;
    }
}
