/*
 * Static helper that opens the feedback page through Router by its route path.
 */
package unnamed;

import android.app.Activity;

/** Opens the app's common pages. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void openFeedback(Activity activity) {
        Router.getInstance().open(activity, "/feedback");
    }
}
