/*
 * Clear-data API call whose callbacks report the outcome. A 200 response empties the local user
 * data cache, and success and failure show toasts. A forbidden or precondition-failed reply
 * reopens ClearDataConfirmDialog through the helper's activity.
 */
package com.vallenix.android.uni.activity.profile;

import com.vallenix.android.uni.api.sikao.ClearDataApi;
import com.vallenix.android.uni.ui.sikao.ClearDataConfirmDialog;

import okhttp3.Response;

import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.UserDataCache;

final class ClearDataRequest extends ClearDataApi {
    private ClearDataHelper helper;

    ClearDataRequest(ClearDataHelper helper, String password) {
        super(password);
        this.helper = helper;
    }

    @Override
    protected final void onSuccess(Void v) {
        super.onSuccess(v);
        DensityUtils.toast("数据已清空");
    }

    @Override
    protected final void onResponseReceived(Response response, Void v) {
        super.onResponseReceived(response, v);
        // The cache is cleared only on status 200, so other responses leave local data intact.
        if (response.code() == 200) {
            UserDataCache.getInstance().clear();
        }
    }

    @Override
    protected final void onFailed(ApiError error) {
        super.onFailed(error);
        DensityUtils.toast("清空数据失败");
    }

    @Override
    public final void onForbidden() {
        DensityUtils.toast("密码错误");
        // After the wrong-password toast, the confirm dialog is shown again.
        helper.activity.getDialogHelper().showDialog(ClearDataConfirmDialog.class, null);
    }

    @Override
    public final void onPreconditionFailed() {
        helper.activity.getDialogHelper().showDialog(ClearDataConfirmDialog.class, null);
    }
}
