package unnamed;

import io.reactivex.Scheduler;

/** RxJava's schedulers; hands on to {@link io.reactivex.schedulers.Schedulers}. */
public final class Schedulers {

    private Schedulers() {
    }

    /** The scheduler for blocking I/O work. */
    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    /** Same as {@link #io()}. */
    public static Scheduler b() {
        return io();
    }
}
