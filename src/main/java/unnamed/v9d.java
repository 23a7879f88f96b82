package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/** RxJavaPlugins under its shrunk name. */
public final class v9d {

    private v9d() {
    }

    /** RxJavaPlugins.onError: hands an error that can no longer be delivered to the global handler. */
    public static void r(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
