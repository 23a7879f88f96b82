/*
 * Sends a reset request carrying the given reason to the users/reset path under the API URL
 * prefix, while a progress dialog that cannot be cancelled is shown. Subclasses receive 403
 * through onForbidden and 412 through onPreconditionFailed; other error codes go to the base
 * class.
 */
package com.vallenix.android.uni.api.sikao;

import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import unnamed.ApiException;
import unnamed.Logger;
import unnamed.ProgressDialogApi;
import unnamed.UserForms;

public abstract class ClearDataApi extends ProgressDialogApi<UserForms.ResetForm, Void> {
    /**
     * getProgressDialogClass returns this dialog; cancel is disabled, so the user cannot dismiss
     * it while the request runs.
     */
    public static class ClearingDataDialog extends ProgressDialogFragment {
        @Override
        protected final boolean shouldAllowCancel() {
            return false;
        }

        @Override
        protected final String getLoadingText() {
            return "正在清空数据";
        }
    }

    public abstract void onForbidden();

    public abstract void onPreconditionFailed();

    public ClearDataApi(String reason) {
        super(Logger.getApiUrlPrefix() + "/users/reset", new UserForms.ResetForm(reason));
    }

    @Override
    protected final Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
        return ClearingDataDialog.class;
    }

    /**
     * Reports 403 and 412 as handled without passing them to the base class; for every other code
     * it returns the base class's answer.
     */
    @Override
    protected final boolean handleErrorCode(ApiException e) {
        boolean uniHanded = true;
        int code = e.statusCode;
        if (code == 403) {
            onForbidden();
        } else if (code == 412) {
            onPreconditionFailed();
        } else {
            uniHanded = super.handleErrorCode(e);
        }
        return uniHanded;
    }

    @Override
    protected final String getLogTag() {
        return ClearDataApi.class.getSimpleName();
    }
}
