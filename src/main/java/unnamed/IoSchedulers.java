package unnamed;

import io.reactivex.Scheduler;

/** RxJava's io scheduler; hands on to {@link Schedulers}. */
public final class IoSchedulers {

    private IoSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
