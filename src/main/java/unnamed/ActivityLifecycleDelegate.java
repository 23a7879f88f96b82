/*
 * Wraps one FbActivity so the delegate base can reach it as both activity and host, and records
 * whether it has been destroyed. onDestroy runs the base teardown and then release before setting
 * the volatile finished flag, so isFinished turns true only after cleanup has run.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.TaskMovedOnBack;

public class ActivityLifecycleDelegate<T extends FbActivity> extends BaseActivityDelegate {

    public volatile boolean finished = false;
    public T activity;


    /**
     * Returns true and moves the whole task to the back only when the activity's runtime class
     * carries TaskMovedOnBack; otherwise it leaves the task alone.
     */
    public boolean moveToBackIfAnnotated() {
        if (activity.getClass().isAnnotationPresent(TaskMovedOnBack.class)) {
            activity.moveTaskToBack(true);
            return true;
        }
        return false;
    }

    public ActivityLifecycleDelegate(T activity) {
        this.activity = activity;
    }

    @Override
    public FbActivity getActivity() {
        return activity;
    }

    @Override
    public ActivityHost getHost() {
        return activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
        finished = true;
    }
}
