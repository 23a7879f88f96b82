/*
 * Changes the account password from a form of old, new and repeated password fields. The
 * old-password field is used only when the account has a password: a non-empty password in
 * DiskCache settles this at construction, and otherwise CheckPasswordApi is asked in onCreate. On
 * submit, the inputs are validated and both passwords are digested before EditPasswordApi is
 * called. A successful change logs the user out and opens the login screen.
 */
package com.vallenix.android.uni.activity.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.profile.CheckPasswordApi;
import com.vallenix.android.uni.api.profile.EditPasswordApi;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.Digests;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.Strings.StringUtils;

public class EditPasswordActivity extends BaseActivity {

    /**
     * Runs during construction, before onCreate, so a cached password lets onCreate skip the
     * server check entirely.
     */
    public EditPasswordActivity() {
        initActivity();
        hasOldPassword = !StringUtils.isEmpty(DiskCache.getInstance().getStoredPassword());
    }

    /**
     * Supplied as the loading dialog of EditPasswordApi while the change request runs.
     */
    public static class EditPasswordDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return "正在修改密码";
        }
    }

    @ViewId(R.id.input_password_confirm)
    RichInputCell passwordConfirmInput;
    @ViewId(R.id.input_password_new)
    RichInputCell passwordNewInput;
    @ViewId(R.id.input_password)
    RichInputCell passwordInput;
    @ViewId(R.id.text_submit)
    private View submitView;
    /**
     * Decides whether the old-password field is shown, whether it is validated on submit, and
     * whether an old digest is sent.
     */
    boolean hasOldPassword;

    /**
     * Hides the old-password field when there is no password to confirm, and focuses it otherwise.
     */
    final void updatePasswordInput() {
        passwordInput.setVisibility(hasOldPassword ? View.VISIBLE : View.GONE);
        if (hasOldPassword) {
            passwordInput.requestFocus();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.profile_activity_edit_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasOldPassword) {
            updatePasswordInput();
        } else {
            // Until this callback arrives, the field keeps its layout state and hasOldPassword
            // stays false.
            new CheckPasswordApi() {
                @Override
                public final void onPasswordChecked(boolean exist) {
                    hasOldPassword = exist;
                    updatePasswordInput();
                }
            }.call(this);
        }
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // 检查输入
                Analytics.getInstance().logClick(getBaseContext(), "fb_my_submit_modify_password");
                // Stays null when there is no old password, which later makes the old digest null
                // as well.
                String oldPassword = null;
                String newPassword;
                String confirmPassword;
                String errorMessage;
                if (hasOldPassword) {
                    oldPassword = passwordInput.getInputText();
                    // A non-empty result is an error message: it is toasted and the submit stops.
                    errorMessage = Logger.checkOldPassword(oldPassword, "请输入当前密码", "当前密码错误", "当前密码错误");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        DensityUtils.toast(EditPasswordActivity.this, errorMessage);
                        return;
                    }
                }
                newPassword = passwordNewInput.getInputText();
                confirmPassword = passwordConfirmInput.getInputText();
                // The length bounds 6 and 32 are passed along with the messages formatted from
                // them. A non-empty result stops the submit the same way as the old-password
                // check.
                errorMessage = Logger.checkNewPassword(newPassword, confirmPassword,
                        6,
                        32,
                        "请输入新密码",
                        getString(Logger.passwordTooShortRes, 6),
                        getString(Logger.passwordTooLongRes, 32),
                        "请重复密码",
                        "新密码与重复密码不一致");
                if (!TextUtils.isEmpty(errorMessage)) {
                    DensityUtils.toast(EditPasswordActivity.this, errorMessage);
                    return;
                }
                String oldPasswordDigest;
                String newPasswordDigest;
                // Digesting happens before any request, so an exception here is reported through
                // handleException and nothing is sent.
                try {
                    oldPasswordDigest = oldPassword != null ? Digests.digest(oldPassword) : null;
                    newPasswordDigest = Digests.digest(newPassword);
                } catch (Exception e) {
                    Logger.handleException(EditPasswordActivity.this, e);
                    return;
                }
                new EditPasswordApi(oldPasswordDigest, newPasswordDigest) {
                    @Override
                    protected final void onSuccess(Void rsp) {
                        // The user is logged out before the login screen opens, and this activity
                        // is finished last.
                        super.onSuccess((Void) rsp);
                        DensityUtils.toast(getOwner(), "修改密码成功");
                        AccountManager.getInstance().logout();
                        LectureRouter.toLogin((Activity)getOwner(), null, null, true);
                        EditPasswordActivity.this.finish();
                    }

                    @Override
                    protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                        return EditPasswordDialog.class;
                    }

                    @Override
                    public final void onUnauthorized() {
                        DensityUtils.toast(getOwner(), "当前密码错误");
                    }

                    @Override
                    public final void onBadRequest() {
                        DensityUtils.toast(getOwner(), "修改密码失败");
                    }
                }.call(EditPasswordActivity.this);
            }
        });
    }
}
