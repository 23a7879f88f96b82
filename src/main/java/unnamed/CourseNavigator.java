package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.question.common.CreateExerciseApi;

/**
 * Opens the course pages.
 */
public final class CourseNavigator {

    /** The home screen, module/home/HomeActivity. */
    public static final String HOME_ACTIVITY = "com.vallenix.android.module.home.HomeActivity";

    /**
     * Opens home. With clearTask, home starts a new task and every other page is closed.
     */
    public static void navigateHome(Context context, boolean clearTask) {
        Intent intent = new Intent();
        intent.setClassName(context, HOME_ACTIVITY);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts a practice of the keypoint in the course: the create-exercise page with the
     * keypoint's form, e.g. "/abc/exercise/create" for prefix "abc".
     */
    public static void openKeypoint(Context context, String coursePrefix, Keypoint keypoint) {
        RouteRequest request = new RouteRequest.Builder()
                .setPath(String.format("/%s/exercise/create", coursePrefix))
                .addParam("createForm", CreateExerciseApi.CreateExerciseForm.genKeypointForm(
                        keypoint.getId(), 3, ExerciseMode.getSourceType()))
                .build();
        Router.getInstance().navigate(context, request);
    }

    /** Opens the user's report (forecast score) of the quiz in the course, e.g. "/abc/zjuser/report?quizId=1". */
    public static void openForecast(Context context, String coursePrefix, int quizId) {
        Router.getInstance().open(context, String.format("/%s/zjuser/report?quizId=%d", coursePrefix, quizId));
    }

    /**
     * Opens the question search of the course set; the search page lists the courses kept for the
     * current question bank and quiz, so the card's courses are kept first.
     */
    public static void openSearch(String courseSetPrefix, Context context,
                                  java.util.List<com.vallenix.android.business.tiku.common.model.CourseWithConfig> courses) {
        if (courses != null && !courses.isEmpty()) {
            com.vallenix.android.business.tiku.common.logic.CourseManager.getInstance().saveCourses(
                    AppRuntime.getInstance().getCourseId(), QuizCache.getInstance().getQuizId(), courses);
        }
        Router.getInstance().open(context, "/ti/search");
    }

    /** Opens the results of a picture search in the question bank with that prefix. */
    public static void openPictureSearch(Context context, String tiCourse, String picPath) {
        RouteRequest request = new RouteRequest.Builder()
                .setPath("/ti/picSearch/result")
                .addParam("tiCourse", tiCourse)
                .addParam("picPath", picPath)
                .build();
        Router.getInstance().open(context, request);
    }
}
