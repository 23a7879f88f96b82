/*
 * Static helpers: both builders make the same explicit intent carrying the course id, and
 * startActivity adds the animation flag to the given intent before launching; the mock-exam opener
 * goes through it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.uni.feature.mkds.activity.MkdsQuestionActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

/**
 * Starts the course screens: intents carry the course as "course_id", and "anim_left_right" picks
 * the screen's exit animation.
 */
public class ActivityUtils {

    public static Intent createIntent(Context context, Class<? extends Activity> activityClass, int courseId) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("course_id", courseId);
        return intent;
    }

    public static Intent buildIntent(Context context, Class<? extends Activity> activityClass, int courseId) {
        return createIntent(context, activityClass, courseId);
    }

    /**
     * Writes into the caller's intent, so an intent that is reused keeps this flag.
     */
    public static void startActivity(Activity activity, Intent intent, boolean leftRightAnim) {
        intent.putExtra("anim_left_right", leftRightAnim);
        activity.startActivity(intent);
    }

    /** Opens the mock exam of that info. */
    public static void toMkdsExam(Activity activity, MkdsInfo mkdsInfo) {
        // The exam info goes under "mkds.data", and this path always asks for the left-right
        // animation.
        Intent intent = new Intent(activity, MkdsQuestionActivity.class);
        intent.putExtra("mkds.data", mkdsInfo);
        startActivity(activity, intent, true);
    }
}
