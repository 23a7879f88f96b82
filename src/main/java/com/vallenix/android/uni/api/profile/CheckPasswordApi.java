/*
 * Calls the password check URL and reports the outcome through the abstract onPasswordChecked. A
 * success reports verifyPending. A 404 reports false and is treated as handled, and any other
 * error goes to the base class. PasswordCheckingDialog is the progress dialog shown for this
 * request.
 */
package com.vallenix.android.uni.api.profile;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import okhttp3.Response;

import unnamed.ApiException;
import unnamed.ApiUrls;
import unnamed.BaseStringApi;
import unnamed.RequestMode;

abstract public class CheckPasswordApi extends BaseStringApi<RequestMode.Params, Void> {
    /**
     * Starts as true and is the value onSuccess reports. Once a 404 sets it to false, it stays
     * false for the life of this instance.
     */
    private boolean verifyPending = true;

    public CheckPasswordApi() {
        super(ApiUrls.checkPasswordUrl(), null);
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
        return PasswordCheckingDialog.class;
    }

    @Override
    protected final String getTag() {
        return CheckPasswordApi.class.getSimpleName();
    }

    @Override
    protected final void onBeforeExecute() {
        super.onBeforeExecute();
    }

    @Override
    protected final void onSuccess(Response response, Object result) {
        super.onSuccess(response, result);
        onPasswordChecked(verifyPending);
    }

    @Override
    protected final boolean onError(ApiException e) {
        // A 404 is handled here and reported as a negative check result
        if (e.statusCode == 404) {
            verifyPending = false;
            onPasswordChecked(verifyPending);
            return true;
        }

        return super.onError(e);
    }

    public static class PasswordCheckingDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            // Supplies no message text for the progress dialog.
            return null;
        }
    }

    abstract public void onPasswordChecked(boolean result);
}
