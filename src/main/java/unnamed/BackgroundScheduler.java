package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's io scheduler under another shrunk name: where requests run. */
public final class BackgroundScheduler {

    private BackgroundScheduler() {
    }

    public static Scheduler get() {
        return Schedulers.io();
    }
}
