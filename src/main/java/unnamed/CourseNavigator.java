package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.module.home.HomeActivity;

/**
 * Opens the course pages.
 */
public final class CourseNavigator {

    /** The home screen, module/home/HomeActivity. */
    public static final String HOME_ACTIVITY = HomeActivity.class.getName();

    /**
     * Opens home. With clearTask, home starts a new task and every other page is closed.
     */
    public static void navigateHome(Context context, boolean clearTask) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
