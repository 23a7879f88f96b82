package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds an activity's lifecycle to {@link ActivityHolder}: while resumed it is the foreground
 * activity, and it is let go when destroyed. Made in the activity's constructor.
 */
public class ActivityLifecycleBinder {

    public <A extends Activity & LifecycleOwner> ActivityLifecycleBinder(final A activity) {
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                ActivityHolder.getInstance().setActivity(activity);
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                ActivityHolder.getInstance().clearActivity(activity);
            }
        });
    }
}
