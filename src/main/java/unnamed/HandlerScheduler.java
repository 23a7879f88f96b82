/*
 * Adapts an Android Handler to the RxJava Scheduler API. Scheduled runnables are wrapped in
 * ScheduledRunnable and sent as delayed Messages whose callback is the wrapper, so they run on the
 * handler's thread. Each HandlerWorker tags its messages with itself, so its dispose() can cancel
 * all of them at once. scheduleDirect sends untagged messages, which can only be cancelled through
 * the returned ScheduledRunnable. When async is set, every message is marked asynchronous.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/** Scheduler of Handler */
public final class HandlerScheduler extends Scheduler {

    public final Handler handler;
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        // The runnable is passed through RxPlugins.onSchedule before wrapping, so the wrapper
        // holds whatever that hook returns.
        runnable = RxPlugins.onSchedule(runnable);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // unit.toMillis truncates, so a delay of 1500 microseconds becomes 1 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {

        public final Handler handler;
        public final boolean async;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable runnable, long delay, TimeUnit unit) {
            if (runnable == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // An already disposed worker enqueues nothing and hands back a disposed Disposable.
            if (disposed) {
                return Disposables.disposed();
            }

            runnable = RxPlugins.onSchedule(runnable);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, runnable);
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                // Removal goes by the ScheduledRunnable itself, because a dispose() that ran
                // before the send could not have removed this message.
                handler.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // Removes every queued message whose obj is this worker, which is each one schedule()
            // tagged; a runnable that is already executing keeps running.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {

        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void run() {
            // Throwables from the task go to RxPlugins.onError instead of escaping into the
            // handler's Looper.
            try {
                runnable.run();
            } catch (Throwable t) {
                RxPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            // Removing the callback cancels the task only if it has not started yet; the flag is
            // set either way.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
