/*
 * Verification-code entry screen for the phone number passed in the "phone_number" extra;
 * subclasses supply the submit action, the verify type and onMobileConflict, which onCreate calls
 * once. A Ticker countdown driven by Handler message 1 holds back the retry control. updateButtons
 * sets the confirm and retry controls from the seconds left and the current input length. When the
 * countdown ends, retry either resends the code or offers quick verification; both start request
 * tasks that report back through toasts.
 */
package com.vallenix.android.uni.activity.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.Analytics;
import unnamed.Digests;
import unnamed.DensityUtils;
import unnamed.HashUtils;
import unnamed.Logger;
import unnamed.RequestTask;

public abstract class MobileVerifyActivity extends DoRegisterActivity {
    /**
     * Its text depends on the static quickVerified flag, which the quick-verify task sets.
     */
    public static class IdentifyDialog extends ProgressDialogFragment {
        @Override
        protected final String getLoadingText() {
            return quickVerified ? "正在快速验证" : "正在验证";
        }
    }

    /**
     * Both flags are static, shared by every instance and kept for the life of the process.
     */
    protected static boolean quickVerifyBlocked = false;
    static boolean quickVerified = false;

    String phoneNumber;
    String quickVerifyToken;
    Ticker ticker;

    @ViewId(R.id.title_bar)
    protected BackAndFinishBar titleBar;
    @ViewId(R.id.checked_right)
    protected View goonView;
    @ViewId(R.id.try_again)
    protected TextView tryAgain;
    @ViewId(R.id.text_tip)
    private TextView tipView;

    @ViewId(R.id.checked_right_view)
    private CheckedTextView rightText;
    @ViewId(R.id.input_vericode)
    RichInputCell vericodeInput;

    /**
     * Last text reported by the watcher; the resend path reads its length when refreshing the
     * buttons.
     */
    CharSequence inputBuffer = "";
    /**
     * Counts resends under the limited verify type; any non-zero value replaces the quick-verify
     * offer with plain resend.
     */
    private int resendCount = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone_number");

        ticker = new Ticker();

        tipView.setText(getString(R.string.mobile_verify_sms_sent_tip, phoneNumber));

        ((EditText) vericodeInput.findViewById(R.id.text_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputBuffer = s;
                // Each keystroke recomputes the buttons with the seconds still left.
                updateButtons(ticker.ticker, inputBuffer.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        onMobileConflict();

        // After a restore the saved seconds continue; Bundle.getInt returns 0 for a missing key,
        // which makes the retry control available at once.
        startTicker(bundle != null ? bundle.getInt("ticker") : 60);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ticker != null) {
            outState.putInt("ticker", ticker.ticker);
        }
    }

    // Restarts the countdown from the given number of seconds
    void startTicker(int seconds) {
        Ticker current = this.ticker;
        // The Handler is created on first start and reused; removeMessages(1) drops any queued
        // message 1, so a restart does not leave an older one pending beside the new one.
        if (current.handler == null) {
            current.handler = new MobileVerifyActivity$Ticker$1(current);
        }
        current.ticker = seconds;
        current.handler.removeMessages(1);
        current.handler.sendEmptyMessage(1);
    }

    final class Ticker {
        final MobileVerifyActivity activity = MobileVerifyActivity.this;
        Handler handler;
        int ticker;

        public Ticker() {
        }
    }

    void updateButtons(int ticker, int inputLength) {

        rightText.setTextColor(getResources().getColorStateList(R.color.selector_text_white));

        // Confirm is enabled only when there is input, and the click listener is replaced on every
        // call.
        if (inputLength > 0) {
            rightText.setEnabled(true);
            goonView.setEnabled(true);
            final MobileVerifyActivity activity = this;
            goonView.setOnClickListener(view -> {
                    Logger.hideSoftInput(activity, activity.vericodeInput);
                    String text = activity.vericodeInput.getInputText();
                    Context context = activity;
                    String error;
                    // An empty code toasts the empty-code tip. Otherwise Logger.checkLength is
                    // given 6 and the length tip, and any non-empty message it returns is toasted
                    // and blocks submission.
                    if (TextUtils.isEmpty(text)) {
                        error = context.getString(Logger.emptyCodeTip);
                    } else {
                        error = Logger.checkLength(context, text, 6, Logger.codeLengthTip);
                        if (TextUtils.isEmpty(error)) {
                            error = null;
                        }
                    }
                    boolean result;
                    if (!TextUtils.isEmpty(error)) {
                        DensityUtils.toastText(error);
                        result = false;
                    } else {
                        result = true;
                    }
                    if (result) {
                        activity.submitVerifyCode(activity.phoneNumber, text);
                    }
            });
        } else {
            goonView.setEnabled(false);
            rightText.setEnabled(false);
        }

        // When the countdown is over, the retry control is enabled only while the input is empty.
        if (ticker <= 0) {
            // Plain resend is used once quick verification is blocked or a limited resend has
            // happened; otherwise quick verification is offered.
            if (quickVerifyBlocked || resendCount != 0) {
                tryAgain.setText("重发验证码");
                if (inputLength > 0) {
                    tryAgain.setEnabled(false);
                } else {
                    tryAgain.setEnabled(true);
                }
                final MobileVerifyActivity activity_ = this;
                tryAgain.setOnClickListener(view -> {
                        Analytics.getInstance().logEvent(activity_.getBaseContext(), "fb_retrieve_phone_verify_resend");
                        try {
                            // The request token is the phone number and the current milliseconds
                            // joined by a colon, encoded by Digests.
                            String rawToken = activity_.phoneNumber + ":" + Long.toString(System.currentTimeMillis());
                            String token = Digests.encode(rawToken);
                            // Shows the 60-second label right away; the task's onRequestStart then
                            // restarts the real countdown.
                            activity_.updateButtons(60, activity_.inputBuffer.length());
                            new MobileVerifyActivity$2(activity_, token, activity_.getVerifyType()).execute(activity_);
                            if (activity_.getVerifyType() == RequestTask.VerifyType.LIMITED) {
                                activity_.resendCount += 1;
                            }
                        } catch (Exception e) {
                            Logger.logException(activity_, e);
                        }
                });
            } else {
                tryAgain.setText("没收到？试试快速验证");
                if (inputLength > 0) {
                    tryAgain.setEnabled(false);
                } else {
                    tryAgain.setEnabled(true);
                }
                final MobileVerifyActivity activity_ = this;

                tryAgain.setOnClickListener(view -> {
                        Analytics.getInstance().logEvent(activity_, "fb_registered_verify_quick_access");
                        try {
                            // The token gains a third colon-separated part, the last six
                            // characters of a hash string. A hash string shorter than six throws
                            // in substring and is only logged by the catch below.
                            String str = String.valueOf(HashUtils.hash("acme" + activity_.phoneNumber));
                            str = str.substring(str.length() - 6);
                            str = (new StringBuilder())
                                    .append(activity_.phoneNumber)
                                    .append(":")
                                    .append(Long.toString(System.currentTimeMillis()))
                                    .append(":")
                                    .append(str)
                                    .toString();
                            new MobileVerifyActivity$3(activity_, Digests.encode(str),
                                    activity_.getVerifyType()).execute(activity_);
                        } catch (Exception e) {
                            Logger.logException(activity_, e);
                        }
                });
            }
        } else {
            // While counting down, the retry label carries the seconds left (for example 42,
            // appended inside full-width parentheses) and stays disabled.
            tryAgain.setText((new StringBuilder()).append("重发验证码").append("（")
                    .append(ticker).append("）").toString());
            tryAgain.setEnabled(false);
        }
    }

    /**
     * Clears both the view and the buffer, then recomputes the buttons.
     */
    protected final void resetInput() {
        vericodeInput.getInputView().setText(null);
        inputBuffer = "";
        updateButtons(ticker.ticker, inputBuffer.length());
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_register_mobile_verify;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called with the phone number and the code once local validation passes.
     */
    protected abstract void submitVerifyCode(String phone, String code);

    protected abstract void onMobileConflict();

    /**
     * Compared with RequestTask.VerifyType.LIMITED to decide whether a resend counts toward
     * resendCount.
     */
    protected abstract int getVerifyType();

}
