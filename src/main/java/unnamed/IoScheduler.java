package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 2's io scheduler under its shrunk names; every accessor returns Schedulers.io().
 */
public final class IoScheduler {

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler b() {
        return io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler getScheduler() {
        return io();
    }

    public static Scheduler instance() {
        return io();
    }

    public static Scheduler background() {
        return io();
    }
}
