package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Where the app goes once someone has signed in (or registered): to the course set choice while
 * the user has none (with home after it), else home. A signing-in page closes.
 */
public class SessionUtils {

    public static void onLoggedIn(Context context) {
        if (UserSession.hasNextStep()) {
            LectureRouter.openCourseSetSelect(context, false, true);
        } else {
            LectureRouter.toHome(context);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
