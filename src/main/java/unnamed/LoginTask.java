package unnamed;

import android.content.Context;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

/**
 * Logs an account in with its password ({@link LoginApi#passwordLogin}): the signed-in user is
 * kept by the {@link UserManager} and handed to {@link #onSuccess} as the uni pages' user. A
 * phone and password that name no account (code 20) reach {@link #onAuthFailure} as a 401; when
 * that does not handle it, and for any other failure, {@link #onError} follows.
 */
public abstract class LoginTask {
    /** The server's code for a phone and password that name no account. */
    private static final int CODE_WRONG_PASSWORD = 20;

    protected final int accountType;
    protected final String account;
    protected final String password;
    private FbActivity activity;

    public LoginTask(int accountType, String account, String password) {
        this.accountType = accountType;
        this.account = account;
        this.password = password;
    }

    /** The page that started the login; null before {@link #execute}. */
    public Context getContext() {
        return activity;
    }

    public void execute(FbActivity activity) {
        this.activity = activity;
        onStart();
        final ApiObserverNew<BaseRsp<User>> observer = new ApiObserverNew<BaseRsp<User>>() {
            @Override
            public void onSuccess(BaseRsp<User> rsp) {
                User user = rsp.getData();
                UserManager.getInstance().saveUser(user.getPhone(), user);
                LoginTask.this.onSuccess(JsonParser.getGson().fromJson(JsonParser.toJson(user),
                        com.vallenix.android.uni.data.User.class));
            }

            @Override
            public void onFailure(Throwable error) {
                if (error instanceof ApiRspContentException
                        && ((ApiRspContentException) error).code == CODE_WRONG_PASSWORD
                        && onAuthFailure(new ApiException(401, ((ApiRspContentException) error).message))) {
                    return;
                }
                ApiError apiError = new ApiError(String.valueOf(error.getMessage()));
                apiError.initCause(error);
                onError(apiError);
            }
        };
        activity.loaderConfig.addRequest(observer::dispose);
        LoginApi.getInstance().passwordLogin(account, password).subscribe(observer);
    }

    /** The request is about to be sent. */
    protected void onStart() {
    }

    /** The user signed in: the uni pages' {@link com.vallenix.android.uni.data.User}. */
    protected void onSuccess(Object result) {
    }

    public void onError(ApiError apiError) {
    }

    /** The account or password was refused; true when handled, so that onError does not follow. */
    public boolean onAuthFailure(ApiException apiException) {
        return false;
    }
}
