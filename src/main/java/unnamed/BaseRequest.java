package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Another name of {@link AbstractApi}: a request to a URL with a form, answering R. Run by
 * {@link #execute(FbActivity)}, it tells its {@link #callback} the outcome on the main thread.
 */
public abstract class BaseRequest<F, R> extends AbstractApi<F, R> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Told the outcome; may be null. */
    public ApiCallback callback;
    /** How many items the whole list has, for requests of one page of a list. */
    public int total;

    public BaseRequest(String url, F form) {
        super(url, form);
    }

    /**
     * The JSON answer at that URL read as the type, on the calling thread (not the main one): a
     * request that can't run is a NetworkException, a refused or unreadable answer an ApiError.
     */
    public static <T> T getJson(String url, final Type type, FbActivity activity)
            throws ApiError, NetworkException {
        try {
            return new BaseRequest<FormParams.Form, T>(url, FormParams.EMPTY_FORM_INSTANCE) {
                @Override
                public T decodeResponse(String json) throws DecodeResponseException {
                    try {
                        return JsonParser.getGson().fromJson(json, type);
                    } catch (RuntimeException e) {
                        throw new DecodeResponseException(e);
                    }
                }
            }.syncCall(activity);
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (ApiException e) {
            if (e.getCause() instanceof java.io.IOException) {
                throw new NetworkException();
            }
            ApiError error = new ApiError(String.valueOf(e.getMessage()));
            error.initCause(e);
            throw error;
        }
    }

    /** Runs the request off the main thread; the callback hears onSuccess or onFailed, then onFinish. */
    @SuppressWarnings("unchecked")
    public void execute(final FbActivity activity) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                ApiError error = null;
                try {
                    result = syncCall(activity);
                } catch (RequestAbortedException e) {
                    error = new ApiError("request aborted");
                } catch (ApiException e) {
                    error = new ApiError(String.valueOf(e.getMessage()));
                }
                final R answer = result;
                final ApiError failure = error;
                deliver(callback, answer, failure);
            }
        });
    }

    /** Tells the callback (if any) the outcome on the main thread: onSuccess or onFailed, then onFinish. */
    protected static <T> void deliver(final ApiCallback<T> callback, final T answer, final ApiError failure) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (failure == null) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFailed(failure);
                }
                callback.onFinish();
            }
        });
    }

    /**
     * Runs the request on the calling thread (not the main thread): an error status or an answer
     * that cannot be read fails with ApiError, no answer at all with NetworkException. With
     * notifyUser the failure is also shown to the user.
     */
    public R callSync(FbActivity activity, boolean notifyUser) throws ApiError, NetworkException {
        try {
            return syncCall(activity);
        } catch (RequestAbortedException e) {
            throw notify(new NetworkException(), "网络连接失败", notifyUser);
        } catch (ApiException e) {
            if (e.getCause() instanceof java.io.IOException) {
                throw notify(new NetworkException(), "网络连接失败", notifyUser);
            }
            throw notify(new ApiError(String.valueOf(e.getMessage())), "请求失败", notifyUser);
        }
    }

    private static <E extends Exception> E notify(E failure, final String text, boolean notifyUser) {
        if (notifyUser) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.toast(text);
                }
            });
        }
        return failure;
    }

    /** The same as {@link #execute(FbActivity)}. */
    public void call(FbActivity activity) {
        execute(activity);
    }
}
