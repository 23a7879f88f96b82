package unnamed;

import io.reactivex.Scheduler;

/**
 * RxAndroid's main-thread scheduler under its shrunk name.
 */
public final class AndroidSchedulers {

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static Scheduler a() {
        return mainThread();
    }
}
