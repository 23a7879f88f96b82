package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the uni pages that the function list reaches, the way {@link LectureRouter} opens pages.
 */
public class ActivityRouter {

    private static final String UNI = "com.vallenix.android.uni.feature.";

    public static boolean start(Context context, Intent intent, boolean animate) {
        return LectureRouter.startActivity(context, intent, animate);
    }

    /** The user's exercise history. */
    public static boolean toExerciseHistory(Context context) {
        Intent intent = new Intent().setClassName(context, UNI + "exercise.history.activity.ExerciseHistoryActivity");
        return start(context, intent, true);
    }

    /** The mock exam's page, where the user enrols; from says which page sent them. */
    public static boolean toMkdsEnroll(Context context, int from, int enterCount) {
        Intent intent = new Intent().setClassName(context, UNI + "mkds.activity.MkdsDetailActivity")
                .putExtra("from", from).putExtra("count.enter", enterCount);
        return start(context, intent, true);
    }
}
