package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.uni.AppConfig;

/**
 * Asks the server to send a verification code to a phone: the token is the encoded
 * "phone:time" string, the type says what the code is for (register, retrieve the password,
 * change the phone, verify a limited account). The server answers with the code's digest.
 *
 * <p>Runs off the main thread and calls back on it. Each outcome reaches a chain of hooks of
 * which a subclass overrides the one it uses: a busy phone (409) reaches onPhoneConflict,
 * onAccountExists, onMobileConflict, then showConflictTip; an unknown phone (404)
 * onPhoneNotExist, onAccountNotExist, then showNotExistTip; too many requests (429)
 * onTooManyRequests, onTooFrequent, then showTooFrequentTip; any other failure onApiError,
 * onVerifyError, onFailed(ApiError), then onFailed(). onFinish comes last.
 */
public abstract class RequestTask {

    /** What the code is for. */
    public static final class VerifyType {
        public static final int REGISTER = 1;
        public static final int RETRIEVE = 2;
        public static final int CHANGE_PHONE = 3;
        public static final int LIMITED = 4;

        private VerifyType() {
        }
    }

    /** The same kinds, under the names other callers use. */
    public static final class Type {
        public static final int RETRIEVE_PASSWORD = VerifyType.RETRIEVE;

        private Type() {
        }
    }

    public static final class CodeType {
        public static final int CHANGE_PHONE = VerifyType.CHANGE_PHONE;

        private CodeType() {
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String token;
    private final int type;
    private FbActivity activity;

    public RequestTask(String token, int type) {
        this.token = token;
        this.type = type;
    }

    public FbActivity getActivity() {
        return activity;
    }

    /** Same as {@link #execute(FbActivity)}. */
    public void call(FbActivity activity) {
        execute(activity);
    }

    /** Sends the request for that page. */
    public void execute(FbActivity activity) {
        this.activity = activity;
        onRequestStart();
        Class<? extends FbProgressDialogFragment> dialogClass = getDialogClass();
        if (dialogClass != null && activity != null) {
            try {
                dialogClass.newInstance().show(activity.getSupportFragmentManager(), dialogClass.getName());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        final VerifyCodeApi api = new VerifyCodeApi(token, type);
        new Thread(() -> {
            try {
                String digest = api.syncCall(activity);
                MAIN.post(() -> finish(() -> onSuccess(digest)));
            } catch (HttpStatusException e) {
                ApiException error = new ApiException(e.getStatusCode(), e.getMessage());
                MAIN.post(() -> finish(() -> {
                    if (!handleApiException(error)) {
                        onApiError(new ApiError(e.getMessage()));
                    }
                }));
            } catch (Exception e) {
                MAIN.post(() -> finish(() -> onNetworkError(new ApiError(String.valueOf(e.getMessage())))));
            }
        }).start();
    }

    private void finish(Runnable outcome) {
        try {
            outcome.run();
        } finally {
            Class<? extends FbProgressDialogFragment> dialogClass = getDialogClass();
            if (dialogClass != null && activity != null && !activity.isFinishing()) {
                Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(dialogClass.getName());
                if (dialog instanceof DialogFragment) {
                    ((DialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
            onFinish();
        }
    }

    /** The progress dialog shown while the request runs, or null for none. */
    protected Class<? extends FbProgressDialogFragment> getDialogClass() {
        return null;
    }

    protected void onRequestStart() {
    }

    /** The code was sent; the result is its digest. */
    protected void onSuccess(Object result) {
        onVerifySuccess((String) result);
    }

    protected void onVerifySuccess(String digest) {
    }

    /** Handles the error statuses the hooks name; false for any other. */
    protected boolean handleApiException(ApiException e) {
        return onApiError(e);
    }

    protected boolean onApiError(ApiException e) {
        switch (e.statusCode) {
            case 409:
                onPhoneConflict();
                return true;
            case 404:
                onPhoneNotExist();
                return true;
            case 429:
                onTooManyRequests();
                return true;
            default:
                return false;
        }
    }

    protected void onPhoneConflict() {
        onAccountExists();
    }

    protected void onAccountExists() {
        onMobileConflict();
    }

    protected void onMobileConflict() {
        showConflictTip();
    }

    protected void showConflictTip() {
    }

    protected void onPhoneNotExist() {
        onAccountNotExist();
    }

    protected void onAccountNotExist() {
        showNotExistTip();
    }

    protected void showNotExistTip() {
    }

    protected void onTooManyRequests() {
        onTooFrequent();
    }

    protected void onTooFrequent() {
        showTooFrequentTip();
    }

    protected void showTooFrequentTip() {
    }

    /** The server could not be reached. */
    protected void onNetworkError(ApiError error) {
        onApiError(error);
    }

    protected void onApiError(ApiError error) {
        onVerifyError(error);
    }

    protected void onVerifyError(ApiError error) {
        onFailed(error);
    }

    protected void onFailed(ApiError error) {
        onFailed();
    }

    protected void onFailed() {
    }

    protected void onFinish() {
    }

    /** Posts the token and type; the answer's data is the code's digest. */
    private static final class VerifyCodeApi extends ProgressRequestTask<String> {

        VerifyCodeApi(String token, int type) {
            super("/users/phone/verification", new FormParams.Form().addParam("token", token).addParam("type", type));
        }

        @Override
        protected String parseData(com.google.gson.JsonElement data) {
            return data == null ? null : data.getAsString();
        }
    }
}
