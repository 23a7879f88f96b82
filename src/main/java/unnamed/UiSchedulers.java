package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The main (UI) thread: as RxAndroid's scheduler, or as a handler to post to.
 */
public class UiSchedulers {

    private static Handler mainHandler;

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static synchronized Handler mainThread() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
