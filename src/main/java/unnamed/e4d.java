package unnamed;

import io.reactivex.Scheduler;

/**
 * RxAndroid's AndroidSchedulers under its short name: {@code a()} is the main-thread scheduler;
 * hands on to {@link MainThreadSchedulers}.
 */
public final class e4d {

    private e4d() {
    }

    public static Scheduler a() {
        return MainThreadSchedulers.mainThread();
    }
}
