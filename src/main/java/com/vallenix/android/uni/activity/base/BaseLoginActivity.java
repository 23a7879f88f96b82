/*
 * Base for login pages: it fills the account field from AccountManager, masks a stored password
 * with filler text, checks input and starts a LoginActivityTask from the login button. While a
 * password is stored, the field shows filler and the stored value is what gets sent; the first
 * edit to the field clears it and forgets the stored value, so the typed text is digested instead.
 * The task reports back through contextDelegate dialogs and the savedPassword field, and
 * cancelling the progress dialog cancels the request via handleIntent.
 */
package com.vallenix.android.uni.activity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.register.RetrievePasswordActivity;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.input.RichInputCell;
import com.vallenix.truman.activity.HomeActivity;

import unnamed.AccountManager;
import unnamed.AccountTypeHelper;
import unnamed.ActivityRequest;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DialogIntentParser;
import unnamed.Digests;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.Strings.StringUtils;

public abstract class BaseLoginActivity
        extends BaseActivity {
    @ViewId(R.id.input_account)
    public RichInputCell accountInputView;
    @ViewId(R.id.input_password)
    RichInputCell passwordInputView;
    /**
     * Stored password from AccountManager; non-empty means the field shows filler and this value
     * is sent as-is. It is emptied by the first edit to the field and by a 401 in
     * LoginActivityTask.
     */
    String savedPassword = "";
    private boolean focusPassword;

    public static class LoginingDialog
            extends ProgressDialogFragment {
        @Override
        protected final String getProgressText() {
            return getString(R.string.progress_login);
        }
    }

    /**
     * Alert whose text is the "message" argument; its negative text is null.
     */
    public static class MessageDialog
            extends AlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getArguments().getString("message");
        }

        @Override
        protected final String getNegativeText() {
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtils.setText(this.accountInputView.getInputView(), AccountManager.getInstance().getAccount());
        this.savedPassword = AccountManager.getInstance().getSavedPassword();
        if (StringUtils.isNotEmpty(this.savedPassword)) {
            // The filler is set before setupListeners runs, so the watcher does not treat it as an
            // edit.
            this.passwordInputView.getInputView().setText("##acme#");
        }
        this.focusPassword = getIntent().getBooleanExtra("focus_password", false);
        // With "focus_password", the account is filled in again and focus goes to the password
        // field.
        if (this.focusPassword) {
            this.accountInputView.getInputView().setText(AccountManager.getInstance().getAccount());
            this.passwordInputView.getInputView().requestFocus();
            DensityUtils.setText(this.passwordInputView.getInputView(), "");
        }
        setupListeners();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the account text saved in onSaveInstanceState under "account".
        DensityUtils.setText(this.accountInputView.getInputView(), savedInstanceState.getString("account"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("account", this.accountInputView.getInputText());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().getStringExtra("message") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("message", getIntent().getStringExtra("message"));
            this.contextDelegate.showDialog(MessageDialog.class, bundle);
            // The extra is removed after the dialog is shown so a later resume does not show it
            // again.
            getIntent().removeExtra("message");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to a running login page opens HomeActivity instead of being
        // read.
        this.contextDelegate.launch(new ActivityRequest((Class<? extends FbActivity>) (Class) HomeActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Analytics.getInstance().logEvent(this, "fb_login_back");
    }

    public void setupListeners() {
        final BaseLoginActivity activity = this;
        this.passwordInputView.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Only while a stored password is in use: the whole field is cleared and the
                // stored value dropped, so the user retypes the password in full.
                if (StringUtils.isNotEmpty(activity.savedPassword)) {
                    s.clear();
                    activity.savedPassword = "";
                }
            }
        });
        findViewById(R.id.text_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.getInstance().logEvent(activity, "fb_login_click_login_btn");
                String inputText = activity.accountInputView.getInputText();
                String passwordText = activity.passwordInputView.getInputText();
                int accountType = AccountTypeHelper.getAccountType(inputText);
                String accountError = Logger.checkAccount(activity, accountType, inputText);
                // The account is checked first; each failure shows a toast, moves focus to the
                // offending field and stops before any request.
                if (!StringUtils.isBlank(accountError)) {
                    Toast.makeText(activity, accountError, 0).show();
                    activity.accountInputView.getInputView().requestFocus();
                    return;
                }
                // With a stored password this checks the filler text, not the stored value.
                String passwordError = Logger.checkPassword(activity, passwordText);
                if (!StringUtils.isBlank(passwordError)) {
                    Toast.makeText(activity, passwordError, 0).show();
                    activity.passwordInputView.getInputView().requestFocus();
                    return;
                }
                // Without a saved password, the typed one is sent as a digest.
                String password = activity.savedPassword;
                try {
                    if (StringUtils.isEmpty(password)) {
                        password = Digests.digest(passwordText);
                    }
                } catch (Exception e) {
                    // Digest failures are rethrown unchecked, so a failing digest ends the click
                    // with an exception rather than a toast.
                    throw new RuntimeException(e);
                }
                // The account and password go to LoginTask for the request and again to this task,
                // which stores them on success.
                new LoginActivityTask(activity, accountType, inputText, password, inputText, password).execute(activity);
            }
        });
        findViewById(R.id.text_retrieve_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Analytics.getInstance().logEvent(activity, "fb_retrieve_forget_keyword");
                LectureRouter.toActivity((Context) activity, RetrievePasswordActivity.class);
            }
        });
    }

    @Override
    public final ReceiverBuilder registerDialogActions() {
        // Adds DIALOG_CANCELED to the filter so cancelling the login progress dialog reaches
        // handleIntent.
        return super.registerDialogActions().register("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Every DIALOG_CANCELED intent stops here; only one from LoginingDialog cancels pending
        // requests and closes that dialog, and the others are dropped.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            if (new DialogIntentParser(intent).isFrom(this, LoginingDialog.class)) {
                this.contextDelegate.cancelRequests();
                this.contextDelegate.dismissDialog(LoginingDialog.class);
                return;
            }
            return;
        }
        super.handleIntent(intent);
    }
}
