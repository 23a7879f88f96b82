package unnamed;

import io.reactivex.Scheduler;

/** RxJava's Schedulers under its short name; hands on to {@link Schedulers}. */
public final class y9d {

    private y9d() {
    }

    /** io */
    public static Scheduler b() {
        return Schedulers.io();
    }

    /** newThread */
    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }
}
