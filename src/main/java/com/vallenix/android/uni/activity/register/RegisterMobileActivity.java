/*
 * Collects a phone number and password for registration and starts the check that leads to sending
 * a verification code. The title bar's right button runs NextStepDelegate, which validates both
 * inputs and then shows a confirmation dialog with the formatted number, its buttons wired to
 * ModifyPhoneClickListener and ConfirmPhoneClickListener. The eye icon toggles the password field
 * between masked and visible text. SendVerifyTask later reads the package-private input fields,
 * and the tasks show and dismiss SendVeriCodeDialog as the progress dialog.
 */
package com.vallenix.android.uni.activity.register;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.Analytics;
import unnamed.Logger;
import unnamed.Strings;

public class RegisterMobileActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @ViewId(R.id.input_mobile)
    RichInputCell mobileInput;

    @ViewId(R.id.input_password)
    RichInputCell passwordInput;

    /**
     * Taken from passwordInput in onCreate.
     */
    EditText passwordEdit;

    @ViewId(R.id.pwd_show_status)
    ImageView pwdShowStatusView;

    /**
     * True while the password shows as plain text; starts false and flips on each tap of
     * pwdShowStatusView.
     */
    boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setRightText("下一步");
        titleBar.setDelegate(new NextStepDelegate());


        passwordEdit = passwordInput.getInputView();
        pwdShowStatusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the password is currently visible, switch back to a masked password type and
                // the closed-eye icon; otherwise reveal the text.
                if(passwordVisible) {
                    pwdShowStatusView.setImageResource(R.drawable.eye_close);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Analytics.getInstance().logEvent(RegisterMobileActivity.this, "fb_registered_keyword_hided");
                }
                else {
                    pwdShowStatusView.setImageResource(R.drawable.eye_open);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Analytics.getInstance().logEvent(RegisterMobileActivity.this, "fb_registered_keyword_visible");
                }
                passwordVisible = ! passwordVisible;
                // Puts the cursor after the last character once the input type has changed, e.g.
                // at position 6 for a six-character password.
                CharSequence pwdSequence = passwordEdit.getEditableText().toString();
                passwordEdit.setSelection(pwdSequence.length());

            }
        });

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_register_mobile;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	final class NextStepDelegate extends BackAndFinishBar.Delegate {

        private RegisterMobileActivity activity = RegisterMobileActivity.this;

        @Override
        public final void onFinishClick() {

            Analytics.getInstance().logEvent(this.activity, "fb_registered_next_step");

            final String phone = activity.mobileInput.getInputText();
            String password = activity.passwordInput.getInputText();

            // The flow stops at the first failing check and logs which one failed.
            if (!Logger.checkPhone(activity, phone)) {
                Analytics.getInstance().logEvent(this.activity, "registered_next_step_illegalPhone");
                return;
            }

            // This screen has no confirmation field, so the same value fills both password
            // arguments.
            if(! Logger.checkPassword(activity, password,password)) {
                Analytics.getInstance().logEvent(this.activity, "registered_next_step_illegalPwd");
                return;
            }

            // A new dialog is built on each tap; both buttons receive it so either one can dismiss
            // it.
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View dialogView = inflater.inflate(R.layout.dialog_phone_confirm, null);

            TextView phoneText = (TextView) dialogView.findViewById(R.id.dialog_text_phone_number);
            TextView btnModify = (TextView) dialogView.findViewById(R.id.dialog_modify);
            TextView btnConfirm = (TextView) dialogView.findViewById(R.id.dialog_confirm);

            phoneText.setText(Strings.Phone.format(phone));

            btnModify.setOnClickListener(new ModifyPhoneClickListener(activity, dialog));
            btnConfirm.setOnClickListener(new ConfirmPhoneClickListener(activity, dialog, phone));

            dialog.setContentView(dialogView);
            // Cancelable, so the back key also closes it like the modify button, but without that
            // button's analytics event.
            dialog.setCancelable(true);
            dialog.show();
        }
    }

    /**
     * Progress dialog shown from PhoneCheckTask's start until the check fails or SendVerifyTask
     * finishes; RetrieveMobileVerifyActivity reuses it as its loading dialog.
     */
    public static class SendVeriCodeDialog extends ProgressDialogFragment {

        @Override
        protected final String getMessage() {
            return "正在发送";
        }
    }
}
