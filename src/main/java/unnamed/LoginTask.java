package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.uni.data.User;

/**
 * Signs in with an account name (a phone number or an email, see {@link AccountTypeHelper}) and
 * the password's digest; the server answers with the user. Runs off the main thread and calls
 * back on it: onStart, then onSuccess with the {@link User}, or for a refusal onAuthFailure with
 * its status (401: wrong account or password) and, where that does not handle it, onError, which
 * any other failure reaches too; onFinish comes last.
 */
public abstract class LoginTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LoginApi api;
    private FbActivity activity;

    public LoginTask(int accountType, String account, String password) {
        api = new LoginApi(accountType, account, password);
    }

    /** The page that signs in. */
    public Context getContext() {
        return activity;
    }

    public void execute(FbActivity activity) {
        this.activity = activity;
        onStart();
        new Thread(() -> {
            try {
                User user = api.syncCall(activity);
                MAIN.post(() -> finish(() -> onSuccess(user)));
            } catch (HttpStatusException e) {
                ApiException error = new ApiException(e.getStatusCode(), e.getMessage());
                MAIN.post(() -> finish(() -> {
                    if (!onAuthFailure(error)) {
                        onError(error);
                    }
                }));
            } catch (Exception e) {
                ApiError error = new ApiError(String.valueOf(e.getMessage()));
                error.initCause(e);
                MAIN.post(() -> finish(() -> onError(error)));
            }
        }).start();
    }

    private void finish(Runnable outcome) {
        try {
            outcome.run();
        } finally {
            onFinish();
        }
    }

    protected void onStart() {
    }

    /** Signed in; the result is the {@link User}. */
    protected void onSuccess(Object result) {
    }

    /** Whether the refusal was handled; none is by default. */
    public boolean onAuthFailure(ApiException e) {
        return false;
    }

    public void onError(ApiError error) {
    }

    protected void onFinish() {
    }

    /** Posts the account, its type and the password's digest; the answer's data is the user. */
    private static final class LoginApi extends ProgressRequestTask<User> {

        LoginApi(int accountType, String account, String password) {
            super("/users/login", new FormParams.Form().addParam("type", accountType)
                    .addParam("account", account).addParam("password", password));
        }

        @Override
        protected User parseData(JsonElement data) throws DecodeResponseException {
            try {
                return JsonParser.fromJson(String.valueOf(data), User.class);
            } catch (JsonException e) {
                throw new DecodeResponseException(e);
            }
        }
    }
}
