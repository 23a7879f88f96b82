package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's io scheduler; hands on to {@link Schedulers}. */
public final class IoSchedulerProvider {

    private IoSchedulerProvider() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
