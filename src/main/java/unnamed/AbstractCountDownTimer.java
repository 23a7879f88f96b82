/*
 * Counts down to a deadline on the elapsed-realtime clock, calling onTick at roughly fixed
 * intervals and onFinish once when time runs out. start() records the deadline and posts message 1
 * to the handler, and each handled message reschedules itself. The loop runs on the handler's
 * thread until the deadline passes or until cancel() sets the flag and removes pending messages.
 * start, cancel and handleMessage all lock the timer, so the flag and the deadline are read and
 * written together.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class AbstractCountDownTimer {
    public long stopTimeInFuture;
    public final long millisInFuture;
    public final long countDownInterval;
    public boolean cancelled = false;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            synchronized (AbstractCountDownTimer.this) {
                if (AbstractCountDownTimer.this.cancelled) {
                    return;
                }
                long remaining = AbstractCountDownTimer.this.stopTimeInFuture -
                        SystemClock.elapsedRealtime();
                if (remaining <= 0) {
                    AbstractCountDownTimer.this.onFinish();
                } else if (remaining < AbstractCountDownTimer.this.countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), remaining);
                } else {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    AbstractCountDownTimer.this.onTick(remaining);
                    // The next delay subtracts the time onTick took. With a 1000 ms interval and a
                    // 300 ms onTick, the delay is 700. If onTick overran, whole intervals are
                    // added until the delay is non-negative, which skips missed ticks: a 2500 ms
                    // onTick gives -1500, then -500, then 500.
                    long elapsedRealtime2 = elapsedRealtime
                            + AbstractCountDownTimer.this.countDownInterval - SystemClock
                            .elapsedRealtime();
                    while (elapsedRealtime2 < 0) {
                        elapsedRealtime2 += AbstractCountDownTimer.this.countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(1), elapsedRealtime2);
                }
            }
        }
    };

    public AbstractCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Setting the flag also stops a message that is already being dispatched, because
     * handleMessage checks the flag under the same lock.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
        this.handler.removeMessages(1);
    }

    public abstract void onFinish();

    public abstract void onTick(long millisUntilFinished);

    public final synchronized AbstractCountDownTimer start() {
        this.cancelled = false;
        // A non-positive duration calls onFinish synchronously on the caller's thread and posts
        // nothing.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this;
    }
}
