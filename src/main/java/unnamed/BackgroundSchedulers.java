package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava's io scheduler.
 */
public class BackgroundSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
