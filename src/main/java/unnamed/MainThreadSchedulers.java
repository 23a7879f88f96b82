package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The scheduler of Android's main thread; hands on to RxAndroid. */
public final class MainThreadSchedulers {

    private MainThreadSchedulers() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    /** Same as {@link #mainThread()}. */
    public static Scheduler main() {
        return mainThread();
    }
}
