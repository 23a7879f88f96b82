/*
 * Butter Knife binding that fills the password screen's view fields from the inflated layout and
 * clears them again. The constructor looks up seven views by id; findRequiredView and
 * findRequiredViewAsType throw if a view is missing or of the wrong type, naming the field in the
 * message. The type field is not bound here.
 */
package com.vallenix.android.module.accountcommon.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class PasswordRetrieveActivity_ViewBinding implements Unbinder {
    public PasswordRetrieveActivity target;

    @UiThread
    public PasswordRetrieveActivity_ViewBinding(PasswordRetrieveActivity target, View source) {
        this.target = target;

        // backBtn is bound as a plain View, while the others are cast to their declared types.
        target.backBtn = Utils.findRequiredView(source, R.id.back, "field 'backBtn'");
        target.mobileInput = Utils.findRequiredViewAsType(source, R.id.input_mobile, "field 'mobileInput'", LoginInputCell.class);
        target.verifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
        target.sendVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
        target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password_new, "field 'newPasswordInput'", LoginInputCell.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commitBtn'", SubmitButton.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.title_verify, "field 'viewTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PasswordRetrieveActivity target = this.target;
        // A second unbind throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.mobileInput = null;
        target.verifyCodeInput = null;
        target.sendVerifyCodeBtn = null;
        target.newPasswordInput = null;
        target.commitBtn = null;
        target.viewTitle = null;
    }
}
