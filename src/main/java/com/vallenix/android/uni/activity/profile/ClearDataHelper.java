/*
 * Holds the activity and password flag shared by the clear-data flow. CheckPassword runs
 * ClearDataTask, which checks in the background and then shows a warning, a toast or the confirm
 * dialog, and submitClearDataRequest_II sends the clear request through ClearDataRequest.
 * ClearDataTask shows both nested dialogs.
 */
package com.vallenix.android.uni.activity.profile;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import unnamed.AppConfig;
import unnamed.StringUtils;

public final class ClearDataHelper {
    /*
        清空数据dialog
     */
    public static class NoPasswordWarningDialog extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return "你尚未设置过" + getString(R.string.trademark_name) + "密码，无法执行清空做题记录的操作";
        }

        @Override
        protected final String getPositiveText() {
            return "修改密码";
        }

        @Override
        protected final String getCancelText() {
            return "　取消　";
        }
    }

    /*
        数据检查等待dialog
     */
    public static class LoadingDialog extends ProgressDialogFragment {
        @Override
        protected final String getLoadingMessage() {
            return null;
        }
    }


    FbActivity activity;

    /**
     * True when the stored password is not blank; ClearDataTask reads it to pick which server
     * check to run and whether to show the no-password warning.
     */
    boolean noPassword;

    public ClearDataHelper(FbActivity activity) {
        // Config is initialized before the user store is read.
        AppConfig.init();
        noPassword = !StringUtils.INSTANCE.isBlank(AppConfig.getUserStore().getPassword());
        this.activity = activity;
    }

    /** Checks whether the data can be cleared and shows the outcome (see {@link ClearDataTask}). */
    public static final class CheckPassword {
        private final ClearDataHelper helper;

        public CheckPassword(ClearDataHelper helper) {
            this.helper = helper;
        }

        public void execute() {
            new ClearDataTask(helper).execute();
        }
    }

    /** Sends the clear request with the password's digest (see {@link ClearDataRequest}). */
    public void submitClearDataRequest_II(String passwordDigest) {
        // The request runs against the held activity, whose dialog helper its callbacks use.
        new ClearDataRequest(this, passwordDigest).call(activity);
    }
}
