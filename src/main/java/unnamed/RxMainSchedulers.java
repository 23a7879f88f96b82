package unnamed;

import io.reactivex.Scheduler;

/**
 * The main-thread scheduler, under its other name: {@link MainSchedulerProvider}.
 */
public final class RxMainSchedulers {

    private RxMainSchedulers() {
    }

    public static Scheduler mainThread() {
        return MainSchedulerProvider.main();
    }
}
