package unnamed;

import io.reactivex.Scheduler;

/** The scheduler of Android's main thread; hands on to {@link MainThreadSchedulers}. */
public final class MainSchedulers {

    private MainSchedulers() {
    }

    public static Scheduler mainThread() {
        return MainThreadSchedulers.mainThread();
    }
}
