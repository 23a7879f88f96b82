package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread once a second, from {@link #start()} until {@link #stop()}. */
public class CountdownTimer {

    private static final long PERIOD_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            task.run();
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public CountdownTimer(Runnable task) {
        this.task = task;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD_MS);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}
