package unnamed;

import io.reactivex.Scheduler;

/** The schedulers for background work; hands on to {@link Schedulers}. */
public final class WorkerSchedulers {

    private WorkerSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    /** Same as {@link #io()}. */
    public static Scheduler background() {
        return Schedulers.io();
    }
}
