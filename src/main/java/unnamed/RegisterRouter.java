package unnamed;

import android.app.Activity;

/**
 * Where a page goes once an account has been registered: to the course set choice while the user
 * has none (with home after it), else home. The page closes.
 */
public class RegisterRouter {

    public static void route(Activity activity) {
        if (UserSession.hasNextStep()) {
            LectureRouter.openCourseSetSelect(activity, false, true);
        } else {
            LectureRouter.toHome(activity);
        }
        activity.finish();
    }
}
