package unnamed;

import io.reactivex.Scheduler;

/** RxJava's io scheduler; hands on to {@link y9d}. */
public final class IoSchedulerProvider {

    private IoSchedulerProvider() {
    }

    public static Scheduler io() {
        return y9d.b();
    }
}
