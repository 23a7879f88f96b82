package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

/**
 * Holds the application and the activity in the foreground (kept up to date by
 * {@link ActivityLifecycleBinder}).
 */
public class ActivityHolder {

    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return AppContext.get();
    }

    /** The foreground activity; null when none is. */
    public Activity getActivity() {
        return activity.get();
    }

    void setActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    void clearActivity(Activity gone) {
        if (activity.get() == gone) {
            activity = new WeakReference<>(null);
        }
    }

    /** Sends a local broadcast with just that action. */
    public void sendBroadcastAction(String action) {
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent(action));
    }
}
