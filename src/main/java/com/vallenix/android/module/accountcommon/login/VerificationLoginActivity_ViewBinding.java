/*
 * Binds the verification login screen's views with Butter Knife. The constructor looks up each
 * required view by id inside the given root and writes it into the matching @BindView field of the
 * activity; a missing view or a wrong type stops the binding with an error. unbind clears every
 * one of those fields and drops the activity reference, and a second call to unbind throws.
 */
package com.vallenix.android.module.accountcommon.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.account.common.LoginInputCell;
import com.vallenix.android.module.account.common.SubmitButton;
import com.vallenix.android.module.account.common.VeriCodeCountDownView;
import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class VerificationLoginActivity_ViewBinding implements Unbinder {

    /**
     * Holds the activity between binding and unbinding; null means the bindings were already
     * cleared.
     */
    public VerificationLoginActivity target;

    /**
     * Must run on the UI thread, after the layout that holds these ids has been inflated under
     * view. The quoted field description only labels the error raised for a missing or mistyped
     * view.
     */
    @UiThread
    public VerificationLoginActivity_ViewBinding(VerificationLoginActivity verificationLoginActivity, View view) {
        this.target = verificationLoginActivity;
        verificationLoginActivity.backImg = Utils.findRequiredViewAsType(view, R.id.back, "field 'backImg'", ImageView.class);
        verificationLoginActivity.phoneNumberInput = Utils.findRequiredViewAsType(view, R.id.input_mobile, "field 'phoneNumberInput'", LoginInputCell.class);
        verificationLoginActivity.verifyCodeInput = Utils.findRequiredViewAsType(view, R.id.input_verify_code, "field 'verifyCodeInput'", LoginInputCell.class);
        verificationLoginActivity.sendVerifyCodeBtn = Utils.findRequiredViewAsType(view, R.id.verify_code_btn, "field 'sendVerifyCodeBtn'", VeriCodeCountDownView.class);
        verificationLoginActivity.verifyLoginBtn = Utils.findRequiredViewAsType(view, R.id.verify_login, "field 'verifyLoginBtn'", SubmitButton.class);
        verificationLoginActivity.passwordLoginBtn = Utils.findRequiredViewAsType(view, R.id.password_login, "field 'passwordLoginBtn'", TextView.class);
        // Fields declared as plain View are looked up without a type check.
        verificationLoginActivity.agreementLink = Utils.findRequiredView(view, R.id.user_agreement_link, "field 'agreementLink'");
        verificationLoginActivity.privacyLink = Utils.findRequiredView(view, R.id.privacy_link, "field 'privacyLink'");
        verificationLoginActivity.viewTitle = Utils.findRequiredView(view, R.id.viewTitle, "field 'viewTitle'");
        verificationLoginActivity.title_verify = Utils.findRequiredView(view, R.id.title_verify, "field 'title_verify'");
        verificationLoginActivity.viewLinkAgree = Utils.findRequiredView(view, R.id.viewLinkAgree, "field 'viewLinkAgree'");
        verificationLoginActivity.viewTips = Utils.findRequiredView(view, R.id.viewTips, "field 'viewTips'");
        verificationLoginActivity.privacyCheckbox = Utils.findRequiredViewAsType(view, R.id.privacy_checkbox, "field 'privacyCheckbox'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied and target is nulled first, so any later unbind sees null and
        // throws.
        VerificationLoginActivity verificationLoginActivity = this.target;
        if (verificationLoginActivity != null) {
            this.target = null;
            verificationLoginActivity.backImg = null;
            verificationLoginActivity.phoneNumberInput = null;
            verificationLoginActivity.verifyCodeInput = null;
            verificationLoginActivity.sendVerifyCodeBtn = null;
            verificationLoginActivity.verifyLoginBtn = null;
            verificationLoginActivity.passwordLoginBtn = null;
            verificationLoginActivity.agreementLink = null;
            verificationLoginActivity.privacyLink = null;
            verificationLoginActivity.viewTitle = null;
            verificationLoginActivity.title_verify = null;
            verificationLoginActivity.viewLinkAgree = null;
            verificationLoginActivity.viewTips = null;
            verificationLoginActivity.privacyCheckbox = null;
            return;
        }
        // Reached only when unbind is called again after a successful unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
