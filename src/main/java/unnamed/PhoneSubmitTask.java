package unnamed;

import com.google.gson.JsonElement;

/**
 * Asks whether a phone number already has an account, before a code is sent to it (to register
 * or to change the account's phone). A number with an account reaches {@link #onPhoneExists()}
 * (by default {@link #showConflictTip()}); a free one {@link #onPhoneAvailable()} (by default
 * {@link #onSuccess()}).
 */
public abstract class PhoneSubmitTask extends ProgressRequestTask<Boolean> {

    public PhoneSubmitTask(String phone) {
        super("/users/phone/check", new FormParams.Form().addParam("phone", phone));
    }

    @Override
    protected Boolean parseData(JsonElement data) {
        return data != null && data.getAsBoolean();
    }

    @Override
    protected void onSuccess(Boolean exists) {
        super.onSuccess(exists);
        if (Boolean.TRUE.equals(exists)) {
            onPhoneExists();
        } else {
            onPhoneAvailable();
        }
    }

    protected void onPhoneExists() {
        showConflictTip();
    }

    protected void showConflictTip() {
    }

    protected void onPhoneAvailable() {
        onSuccess();
    }

    /** The number is free. */
    protected void onSuccess() {
    }
}
