package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.uni.feature.exercise.history.activity.ExerciseHistoryActivity;

/** Opens the exercise screens that a solution page leads back to. */
public final class ExerciseRouter {

    private ExerciseRouter() {
    }

    /** Opens the list of the user's past exercises (practice and exam tabs). */
    public static void toExerciseHistory(Activity activity) {
        activity.startActivity(new Intent(activity, ExerciseHistoryActivity.class));
    }
}
