package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler; hands on to {@link AndroidSchedulers}. */
public final class MainSchedulerProvider {

    private MainSchedulerProvider() {
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }
}
