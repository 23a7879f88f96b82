/*
 * A password confirmation dialog fragment guarding the clearing of practice records. initContent
 * sets the title text and keeps the password input that dismissDialog later reads, so initContent
 * must have run first. When dismissDialog finds the password empty it shows a toast and leaves the
 * dialog open. Otherwise it closes the dialog and sends a local broadcast whose extras carry the
 * fragment arguments and the entered password.
 */
package com.vallenix.android.uni.ui.sikao;

import android.app.Dialog;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseCommonDialogFragment;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Strings;

public class ClearDataConfirmDialog extends BaseCommonDialogFragment {
    private RichInputCell passwordInput;

    @Override
    public final Dialog createDialog() {
        // The host activity must be an FbActivity, or this cast throws ClassCastException.
        return new Dialog((FbActivity) getActivity(), android.R.style.Theme_Dialog);
    }

    @Override
    public final void initContent(Dialog dialog) {
        ((TextView) dialog.findViewById(R.id.text_title))
                .setText("清空做题记录将会清除全部的做题记录，包括错题本、笔记题目、收藏题目、练习历史，同时预测分和能力评估也会清零。"
                        + "清空之后数据不能恢复，请输入" + getString(R.string.trademark_name) + "密码以确认此操作。");

        passwordInput = (RichInputCell) dialog.findViewById(R.id.input_password);
    }

    @Override
    public final String getPositiveText() {
        return "确认清空";
    }

    @Override
    public final String getNegativeText() {
        return "\u3000取消\u3000";
    }

    @Override
    public final void dismissDialog() {
        String password = passwordInput.getInputText();
        if (Strings.Checks.isEmpty(password)) {
            DensityUtils.showToast(R.string.tip_password_empty);
            // Returning before dismiss keeps the dialog on screen with its input intact.
            return;
        }

        dismiss();
        DialogClickChecker checker = new DialogClickChecker(this);
        checker.addExtras(getArguments());
        checker.getExtras().putString("password", password);
        // LocalBroadcastManager delivers the intent only to receivers registered in this app
        // process.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(checker.intent);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.profile_dialog_input_password_confirm;
    }
}
