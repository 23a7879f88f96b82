/*
 * Drives a QuestionCountDownView's four digit images from a CountDownTimer. On each tick it turns
 * the milliseconds left into whole seconds, stores them on the view, and splits them into minute
 * and second digits.
 */
package com.vallenix.android.uni.ui.question;

import android.os.CountDownTimer;

public final class CountDownTicker extends CountDownTimer {

    private QuestionCountDownView view;

    public CountDownTicker(QuestionCountDownView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, 1000L);
        this.view = view;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Truncates to whole seconds, so 125999 ms gives 125, shown as minute digits 0,2 and
        // second digits 0,5.
        this.view.remainingSeconds = ((int) millisUntilFinished) / 1000;
        int minutes = this.view.remainingSeconds / 60;
        this.view.setDigitImage(this.view.minuteTensView, minutes / 10);
        this.view.setDigitImage(this.view.minuteOnesView, minutes % 10);
        int seconds = this.view.remainingSeconds % 60;
        this.view.setDigitImage(this.view.secondTensView, seconds / 10);
        this.view.setDigitImage(this.view.secondOnesView, seconds % 10);
    }

    @Override
    public final void onFinish() {
    }
}
