package com.vallenix.android.module.account.common;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The button that asks for a verification code: enabled while the related phone input holds a
 * whole number (11 digits) and no countdown runs; after a code is sent it counts 60 seconds down
 * before a new one may be asked for.
 */
public class VeriCodeCountDownView extends TextView {

    private static final int PHONE_LENGTH = 11;
    private static final long COUNT_DOWN_MILLIS = 60_000L;

    private LoginInputCell phoneInput;
    private CountDownTimer timer;

    public VeriCodeCountDownView(Context context) {
        this(context, null);
    }

    public VeriCodeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("获取验证码");
    }

    public void setRelatedPhoneInputView(LoginInputCell input) {
        phoneInput = input;
        input.addTextChangedListener(this::refreshEnabled);
        refreshEnabled();
    }

    public void startCountDown() {
        resetCountDown();
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s后重发");
            }

            @Override
            public void onFinish() {
                resetCountDown();
            }
        };
        setEnabled(false);
        timer.start();
    }

    /** Stops a running countdown, so that a new code may be asked for at once. */
    public void resetCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText("获取验证码");
        refreshEnabled();
    }

    private void refreshEnabled() {
        setEnabled(timer == null && phoneInput != null && phoneInput.getInputText().length() == PHONE_LENGTH);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
        }
    }
}
