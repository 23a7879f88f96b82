/*
 * Shows a minutes:seconds countdown as four digit images. initView inflates the layout and injects
 * the digit ImageViews by id. startCountDown then creates a CountDownTicker, which calls
 * setDigitImage for each digit on every tick and writes remainingSeconds back here. Only one
 * ticker runs through this view at a time, because startCountDown cancels the previous one first.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.CountDownWatcher;

public class QuestionCountDownView extends FbLinearLayout {

    @ViewId(R.id.minute_ones)
    ImageView minuteOnesView;
    @ViewId(R.id.minute_tens)
    ImageView minuteTensView;
    @ViewId(R.id.second_ones)
    ImageView secondOnesView;
    @ViewId(R.id.second_tens)
    ImageView secondTensView;
    /**
     * Holds one drawable per digit, indexed by the digit value 0 to 9; setDigitImage relies on
     * this order.
     */
    private int[] digitDrawables = new int[]{
            R.drawable.count_down_0,
            R.drawable.count_down_1,
            R.drawable.count_down_2,
            R.drawable.count_down_3,
            R.drawable.count_down_4,
            R.drawable.count_down_5,
            R.drawable.count_down_6,
            R.drawable.count_down_7,
            R.drawable.count_down_8,
            R.drawable.count_down_9,
    };
    public int initTime;
    /**
     * Seconds left as of the last tick; in the shown code it is written only by
     * CountDownTicker.onTick.
     */
    int remainingSeconds;
    public CountDownTimer timer;
    private CountDownWatcher watcher;

    public QuestionCountDownView(Context context) {
        super(context);
    }

    public QuestionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.mkds_count_down_view, this);
        Injector.inject(this, this);
    }

    public long getInitTime() {
        return initTime;
    }

    public CountDownWatcher getWatcher() {
        return watcher;
    }

    public void setWatcher(CountDownWatcher watcher) {
        this.watcher = watcher;
    }

    /** Shows the time left, from this many milliseconds, second by second. */
    public void startCountDown(long millis) {
        // Cancels any earlier ticker so it stops writing the digits before the new one starts.
        stopCountDown();
        timer = new CountDownTicker(this, millis, 1000L);
        timer.start();
    }

    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    final void setDigitImage(ImageView i, int num) {
        if (i == null) {
            return;
        }
        // Out-of-range digits show 0. With 100 or more minutes the tens value is 10 or more, so
        // 6000 s renders as 00:00.
        if (num < 0 || num > 9) {
            num = 0;
        }
        i.setImageResource(this.digitDrawables[num]);
    }
}
