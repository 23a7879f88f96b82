package unnamed;

import android.util.Log;

/**
 * Told how a server request ended: onSuccess with the result or onFailed with the error, then
 * onFinish either way.
 */
public class ApiCallback<T> {

    private static final String TAG = "ApiCallback";

    public void onSuccess(T result) {
    }

    /** By default the failure is only logged. */
    public void onFailed(ApiError error) {
        Log.w(TAG, "request failed", error);
    }

    /** An error status of the request; true when handled here, so onFailed is not told. */
    public boolean handleApiException(ApiException error) {
        return false;
    }

    public void onFinish() {
    }
}
