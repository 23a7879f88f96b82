package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Whether a view can still be drawn into, for results that arrive after a page may be gone. */
public final class ViewAttachChecker {

    private ViewAttachChecker() {
    }

    /** The view is in a window, and its activity is neither finishing nor destroyed. */
    public static boolean isAttached(View view) {
        if (view == null || !view.isAttachedToWindow()) {
            return false;
        }
        Activity activity = findActivity(view.getContext());
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    /** Same as {@link #isAttached}. */
    public static boolean isAlive(View view) {
        return isAttached(view);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
