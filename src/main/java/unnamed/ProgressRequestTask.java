package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.HttpStatusException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.uni.AppConfig;

/**
 * An account request of the uni pages (register, verification codes, passwords), posted as a form
 * to the account service, which answers {code, msg, data}: code 1 is success and its data the
 * result, another code a refusal that reaches {@link #onException(ApiException)} as the
 * exception's status. The refusals the hooks name: 409 the phone has an account
 * ({@link #onPhoneConflict()}), 404 no account ({@link #onAccountNotExist()}), 21 a wrong code
 * ({@link #onCodeIncorrect()}), 23 an outdated code ({@link #onCodeExpired()}). Any other failure
 * goes to onFailed(ApiError), then {@link #onFailed()}. The dialog that
 * {@link #getDialogClass()} names shows while the request runs.
 */
public abstract class ProgressRequestTask<R> extends BaseApi<FormParams.Form, R> {

    public static final int CODE_INCORRECT = 21;
    public static final int CODE_EXPIRED = 23;
    public static final int NOT_EXIST = 404;
    public static final int CONFLICT = 409;

    protected ProgressRequestTask(String path, FormParams.Form form) {
        super("https://" + AppConfig.getApiHost() + "/android" + path, form);
    }

    /** The refusal's code and message, carried out of the decoder. */
    private static final class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public R syncCall(FbActivity activity) throws RequestAbortedException,
            com.vallenix.android.network.exception.ApiException {
        try {
            return super.syncCall(activity);
        } catch (DecodeResponseException e) {
            if (e.getCause() instanceof Refusal) {
                throw new HttpStatusException(url, ((Refusal) e.getCause()).code);
            }
            throw e;
        }
    }

    @Override
    protected R parseResponse(String body) throws DecodeResponseException {
        JsonObject answer = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        int code = answer.has("code") ? answer.get("code").getAsInt() : 1;
        if (code != 1) {
            String msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
            throw new DecodeResponseException(new Refusal(code, msg));
        }
        JsonElement data = answer.get("data");
        return parseData(data == null || data.isJsonNull() ? null : data);
    }

    /** The result that the answer's data stands for; none by default. */
    protected R parseData(JsonElement data) throws DecodeResponseException {
        return null;
    }

    /** Same as {@link #call(FbActivity)}. */
    public void execute(FbActivity activity) {
        call(activity);
    }

    @Override
    protected void onBeforeExecute() {
        onStart();
        super.onBeforeExecute();
    }

    /** Called on the main thread as the request starts. */
    protected void onStart() {
    }

    @Override
    protected Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
        return getDialogClass();
    }

    /** The progress dialog shown while the request runs; by default the loading dialog class. */
    protected Class<? extends FbProgressDialogFragment> getDialogClass() {
        return getLoadingDialogClass();
    }

    @Override
    protected boolean onError(ApiException e) {
        return onException(e) || super.onError(e);
    }

    /** Hands a refusal that a hook names to it; false for any other. */
    protected boolean onException(ApiException e) {
        switch (e.statusCode) {
            case CONFLICT:
                onPhoneConflict();
                return true;
            case NOT_EXIST:
                onAccountNotExist();
                return true;
            case CODE_INCORRECT:
                onCodeIncorrect();
                return true;
            case CODE_EXPIRED:
                onCodeExpired();
                return true;
            default:
                return false;
        }
    }

    protected void onPhoneConflict() {
        onFailed();
    }

    protected void onAccountNotExist() {
        onFailed();
    }

    protected void onCodeIncorrect() {
        onFailed();
    }

    protected void onCodeExpired() {
        onFailed();
    }

    @Override
    protected void onFailed(ApiError error) {
        super.onFailed(error);
        onFailed();
    }

    /** Told of any failure that no other hook took. */
    protected void onFailed() {
    }

    /** Checks the code that was sent to the phone to retrieve its password (not using it up). */
    public abstract static class Listener extends ProgressRequestTask<Void> {

        public Listener(String phone, String verifyCode) {
            super("/users/phone/verification/check", new FormParams.Form().addParam("phone", phone)
                    .addParam("verifyCode", verifyCode).addParam("type", RequestTask.VerifyType.RETRIEVE));
        }
    }

    /** Asks the server to mail a link that resets the password of the account of that email. */
    public abstract static class ProgressRequestTaskBuilder extends ProgressRequestTask<Object> {

        public ProgressRequestTaskBuilder(String email) {
            super("/users/password/email", new FormParams.Form().addParam("email", email));
        }
    }
}
