package unnamed;

import com.google.gson.JsonElement;

/**
 * Asks whether a nickname is free before it is saved: a nickname that another user has reaches
 * {@link #showConflictTip()}, a free one {@link #onSuccess()}.
 */
public abstract class NickSubmitTask extends ProgressRequestTask<Boolean> {

    public NickSubmitTask(String nickname) {
        super("/users/nickname/check", new FormParams.Form().addParam("nickname", nickname));
    }

    @Override
    protected Boolean parseData(JsonElement data) {
        return data != null && data.getAsBoolean();
    }

    @Override
    protected void onSuccess(Boolean taken) {
        super.onSuccess(taken);
        if (Boolean.TRUE.equals(taken)) {
            showConflictTip();
        } else {
            onSuccess();
        }
    }

    protected void showConflictTip() {
    }

    /** The nickname is free. */
    protected void onSuccess() {
    }
}
