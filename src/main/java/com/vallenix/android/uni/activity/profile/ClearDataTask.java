/*
 * Checks in the background whether clearing data can proceed, with a loading dialog shown before
 * the check and dismissed after it. doInBackground records its outcome in the failed and
 * hasRecords fields. onPostExecute then reads them on the UI thread and shows, in that priority, a
 * failure toast, the no-password warning, a no-records toast, or the confirm dialog.
 */
package com.vallenix.android.uni.activity.profile;

import android.os.AsyncTask;

import com.vallenix.android.uni.api.profile.CheckPasswordApi;
import com.vallenix.android.uni.ui.sikao.ClearDataConfirmDialog;

import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.ExerciseRecordApi;

final class ClearDataTask extends AsyncTask<Void,Void,Void> {
    private ClearDataHelper helper;

    /**
     * Starts true and becomes false only when the exercise-record call fails with a 404.
     */
    private boolean hasRecords = true;
    private boolean failed = false;

    ClearDataTask(ClearDataHelper helper) {
        this.helper = helper;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return verifyClearable();
    }

    @Override
    protected final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Dismissed before any branch so the loading dialog never stays open after the check.
        helper.activity.getDialogHelper().dismissDialog(ClearDataHelper.LoadingDialog.class);
        //数据检查失败
        if (failed) {
            DensityUtils.toast("清空数据失败");
            return;
        }

        //没设置过密码是没有清空数据权限的
        if(!helper.noPassword){
            helper.activity.getDialogHelper().showDialog(ClearDataHelper.NoPasswordWarningDialog.class, null);
            return;
        }

        //没有做题记录的提示
        if(!hasRecords){
            DensityUtils.toast("还没有做题记录");
            return;
        }

        //清空数据确认dialog
        helper.activity.getDialogHelper().showDialog(ClearDataConfirmDialog.class, null);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        helper.activity.getDialogHelper().showDialog(ClearDataHelper.LoadingDialog.class, null);
    }

    private Void verifyClearable(){
        // 密码检查接口返回 404 时不算失败
        if(!helper.noPassword) {
            try {
                new CheckPasswordApi() {
                    @Override
                    public final void onPasswordChecked(boolean isCorrect) {

                    }
                }.syncCall(helper.activity, false);
            } catch (Exception e) {
                if (!(e instanceof ApiException) || ((ApiException)e).statusCode != 404) {
                    failed = true;
                    return null;
                }
            }
        }

        /*
            根据能否获取到做题记录来判断用户是否做过题
         */
        if(helper.noPassword) {
            // Runs only with a stored password: a 404 ApiException sets hasRecords false, any
            // other exception sets failed, and a normal return leaves hasRecords true.
            try {
                new ExerciseRecordApi() {

                }.syncCall(helper.activity, false);
            } catch (Exception e2) {
                if (!(e2 instanceof ApiException) || ((ApiException)e2).statusCode != 404) {
                    failed = true;
                    return null;
                }else{
                    hasRecords = false;
                }
            }
            if(!hasRecords)return null;
        }
        return null;
    }
}
