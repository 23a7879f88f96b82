package unnamed;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;

/**
 * Opens an exercise of the course from a list: a submitted one at its report, an unfinished one
 * for answering; "from" tells the screen which list it came from.
 */
public final class ExerciseNavigator {

    private ExerciseNavigator() {
    }

    public static void openReport(FbActivity activity, int courseId, int exerciseId, int from, boolean animate) {
        Intent intent = new Intent().setClassName(activity, "com.vallenix.android.uni.activity.question.ReportActivity")
                .putExtra("course_id", courseId)
                .putExtra("exerciseId", exerciseId)
                .putExtra("from", from);
        LectureRouter.startActivity(activity, intent, animate);
    }

    public static void openExercise(FbActivity activity, int courseId, int exerciseId, int from) {
        LectureRouter.openExercise(activity, courseId, exerciseId, from);
    }
}
