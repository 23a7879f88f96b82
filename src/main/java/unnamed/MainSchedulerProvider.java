package unnamed;

import io.reactivex.Scheduler;

/** RxAndroid's main-thread scheduler; hands on to {@link e4d}. */
public final class MainSchedulerProvider {

    private MainSchedulerProvider() {
    }

    public static Scheduler main() {
        return e4d.a();
    }
}
