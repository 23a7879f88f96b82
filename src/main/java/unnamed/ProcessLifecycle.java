/*
 * Tracks whether any screen of the app is started and reports it as one lifecycle that observers
 * can join. Every activity start and stop reaches the callbacks registered in the constructor,
 * which keep a count in started. The registry fires ON_START when the count leaves zero and
 * ON_STOP when it returns to it. The single instance is made lazily, and that is when the
 * callbacks are registered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of the whole app (androidx's ProcessLifecycleOwner): started while any of its
 * screens is started, stopped when the last one stops. Counted from the app's activity callbacks.
 */
public final class ProcessLifecycle {

    /** The lifecycle, with observers added through {@link #a(StateObserver)}. */
    public final class AppLifecycle {
        public void a(StateObserver observer) {
            registry.addObserver(observer);
        }
    }

    private static ProcessLifecycle instance;

    /**
     * The owner hands back the registry, so the registry reports this object's own lifecycle; it
     * is declared first because field initializers run in order and the registry needs it.
     */
    private final RequestTag owner = this::registry;
    private final LifecycleRegistry registry = new LifecycleRegistry(owner);
    private final AppLifecycle lifecycle = new AppLifecycle();
    private int started;

    public static synchronized ProcessLifecycle getInstance() {
        if (instance == null) {
            // Callbacks start here, so a screen already started before the first call is never
            // counted.
            instance = new ProcessLifecycle(AppRuntime2.getInstance().getApplication());
        }
        return instance;
    }

    private ProcessLifecycle(Application application) {
        // Moving to CREATED first means observers added later are brought up to at least CREATED.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Post-increment: only the move from 0 to 1 fires ON_START; a second screen
                // starting (1 to 2) fires nothing.
                if (started++ == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard keeps the count from going below zero when a screen stops that started
                // before registration. With two screens started, the first stop leaves 1 and fires
                // nothing; the second reaches 0 and fires ON_STOP.
                if (started > 0 && --started == 0) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    private Lifecycle registry() {
        return registry;
    }

    public AppLifecycle getLifecycle() {
        return lifecycle;
    }
}
