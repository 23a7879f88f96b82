/*
 * Lets the user enter a new phone number and request a verification code for it. Next is enabled
 * only while the field has text. On click the input is checked, PhoneSubmitTask submits the
 * number, and success opens ConfirmDialog. The confirm click comes back as a DIALOG_BUTTON_CLICKED
 * intent, and handleIntent then sends an encoded CHANGE_PHONE code request. On success it routes
 * to the verify page. The phoneNumber field links the click handler to handleIntent.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.Digests;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.PhoneSubmitTask;
import unnamed.ReceiverBuilder;
import unnamed.RequestTask;
import unnamed.Strings;

public class NewPhoneNumberActivity extends BaseActivity {
    @ViewId(R.id.new_phone_number)
    EditText newPhoneNumberView;
    @ViewId(R.id.btn_next)
    Button nextBtn;

    /**
     * Set on each Next click that passes the input check, and read later in handleIntent, so the
     * code request uses the last submitted number.
     */
    String phoneNumber;

    /**
     * Shows the number that will get the SMS and logs clicks; the activity acts on its button
     * through the DIALOG_BUTTON_CLICKED intent handled in handleIntent.
     */
    public static class ConfirmDialog extends DefaultAlertDialogFragment {
        private String phoneNumber;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The key must match the one the activity puts in the bundle in onSuccess, so the
            // dialog has to be shown with that bundle.
            phoneNumber = getArguments().getString("new.phone.number");
        }

        @Override
        protected String getTitle() {
            return "确认手机号码";
        }

        @Override
        protected String getMessage() {
            return "我们将发送验证码短信到这个号码\n"
                    + Strings.Phone.format(phoneNumber);
        }

        @Override
        protected void onConfirm() {
            super.onConfirm();

            Analytics.getInstance().logClick((FbActivity) getActivity(), "fb_my_confirm_phone_confirm");
        }

        @Override
        protected void onCancel() {
            super.onCancel();

            Analytics.getInstance().logClick((FbActivity) getActivity(), "fb_my_confirm_phone_cancel");
        }

        @Override
        protected void onDismiss() {
            super.onDismiss();

            // A dismissal is logged under the same event name as a cancel.
            Analytics.getInstance().logClick((FbActivity) getActivity(), "fb_my_confirm_phone_cancel");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone_number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only emptiness is checked while typing; the number itself is validated only on click.
        newPhoneNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nextBtn.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Kept so the anonymous listener and task can pass the activity itself, since this inside
        // them is the listener or the task.
        final NewPhoneNumberActivity activity = this;
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logClick(getBaseContext(), "fb_my_change_phone_next");

                // When the phone check fails, the click ends here with no request and no dialog.
                if (!Logger.checkPhoneInput(activity, newPhoneNumberView)) {
                    return;
                }
                phoneNumber = newPhoneNumberView.getEditableText().toString();
                // A final copy captured by the task, so onSuccess puts the number submitted now
                // into the dialog even if the field changes later.
                final String number = phoneNumber;
                // The progress dialog is shown in onStart and removed in onFinish, and a conflict
                // shows a toast. Only success opens ConfirmDialog, so a code is requested only
                // after the user confirms.
                new PhoneSubmitTask(number) {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        dialogs.showDialog(ProgressDialogFragment.class, null);
                    }

                    @Override
                    protected void showConflictTip() {
                        DensityUtils.toast(R.string.tip_mobile_conflict);
                    }

                    @Override
                    protected void onSuccess() {
                        Bundle bundle = new Bundle();
                        bundle.putString("new.phone.number", number);
                        dialogs.showDialog(ConfirmDialog.class, bundle);
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        dialogs.dismissDialog(ProgressDialogFragment.class);
                    }
                }.call(activity);
            }
        });
        // Starts disabled because the watcher only reacts to later edits.
        nextBtn.setEnabled(false);
    }

    @Override
    public ReceiverBuilder createReceiverFilter() {
        // Registering this action is what routes the confirm dialog's button to handleIntent;
        // without it, confirming would send no request.
        return super.createReceiverFilter()
                .add("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);

        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker buttonClickChecker = new DialogClickChecker(intent);
            // Only clicks that the checker matches to ConfirmDialog trigger the code request.
            if (buttonClickChecker.matches(this, ConfirmDialog.class)) {
                // The payload is the number, a colon and the current time in milliseconds. For
                // number 12345 at time 678 it is "12345:678", and Digests.encode turns it into the
                // string sent with the request.
                String str = phoneNumber + ":" + Long.toString(System.currentTimeMillis());
                try {
                    String encStr = Digests.encode(str);
                    // A local copy for the callback; the progress dialog shown next is removed in
                    // onFinish.
                    final String phoneNumber = this.phoneNumber;
                    dialogs.showDialog(ProgressDialogFragment.class, null);
                    new RequestTask(encStr, RequestTask.CodeType.CHANGE_PHONE) {
                        @Override
                        protected void onVerifySuccess(String s) {
                            super.onVerifySuccess(s);
                            // Moves to the verify page with the number and the source tag
                            // page.newPhoneNumber.
                            LectureRouter.toVerifyPhone(getActivity(), phoneNumber, "page.newPhoneNumber");
                            Analytics.getInstance().logClick(getBaseContext(), "fb_my_confirm_phone_send_verify_succ");
                        }

                        @Override
                        protected void showTooFrequentTip() {
                            DensityUtils.toast(R.string.tip_mobile_verify_code_too_frequently);
                        }

                        @Override
                        protected void showConflictTip() {
                            DensityUtils.toast(getString(R.string.tip_mobile_conflict));
                        }

                        @Override
                        protected void showNotExistTip() {
                            DensityUtils.toast(getString(R.string.user_center_phone_number_not_exist));
                        }

                        @Override
                        protected void onVerifyError(ApiError error) {
                            super.onVerifyError(error);
                            DensityUtils.toast(getString(R.string.load_data_fail));
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            dialogs.dismissDialog(ProgressDialogFragment.class);
                        }
                    }.call(this);
                } catch (Exception e) {
                    // If encoding throws, the trace is printed and no request is made. No progress
                    // dialog is left open, because showDialog comes after the encode call.
                    e.printStackTrace();
                }
            }
        }
    }
}
