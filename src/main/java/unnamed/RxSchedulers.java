package unnamed;

import io.reactivex.Scheduler;

/**
 * The io scheduler, under its other name: {@link IoSchedulerProvider}.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler io() {
        return IoSchedulerProvider.io();
    }
}
