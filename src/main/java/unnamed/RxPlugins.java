package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Hands errors that can no longer be delivered to RxJava's global error handler.
 */
public final class RxPlugins {

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** Passes a runnable about to be scheduled through RxJava's schedule hook. */
    public static Runnable onSchedule(Runnable runnable) {
        return RxJavaPlugins.onSchedule(runnable);
    }
}
