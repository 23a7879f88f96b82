package unnamed;

import io.reactivex.Scheduler;

/** The scheduler of Android's main thread; hands on to {@link MainThreadSchedulers}. */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        return MainThreadSchedulers.mainThread();
    }
}
