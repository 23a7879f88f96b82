/*
 * Adds a solution bar to an exercise report screen. It shows full and wrong-only solution buttons
 * when any answer is wrong and a single full-solution button otherwise. The course variants build
 * listeners that open the solution route for the exercise, optionally limited to wrong answers,
 * and record click events with the analytics helpers.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.business.question.data.report.AnswerReport;
import com.vallenix.android.business.question.data.report.ExerciseReport;
import com.vallenix.android.question.common.report.view.SolutionBar;
import com.vallenix.android.question.common.utils.ExerciseEventUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SolutionBarHelper {
    public static void addSolutionBar(ViewGroup parent, ExerciseReport exerciseReport,
                                       View.OnClickListener fullSolutionClickListener,
                                       View.OnClickListener errorSolutionClickListener) {
        SolutionBar bar = new SolutionBar(parent.getContext());
        bindSolutionBar(bar, exerciseReport, fullSolutionClickListener, errorSolutionClickListener);
        parent.addView(bar);
    }

    public static void bindSolutionBar(SolutionBar bar, ExerciseReport exerciseReport,
                                        View.OnClickListener fullSolutionClickListener,
                                        View.OnClickListener errorSolutionClickListener) {
        boolean hasError = false;
        // The loop checks every answer without stopping early; one wrong answer is enough to show
        // both buttons.
        for (AnswerReport report: exerciseReport.getAnswers()) {
            if (report.isWrong()) {
                hasError = true;
            }
        }
        if (hasError) {
            bar.showSolutionButtons(fullSolutionClickListener, errorSolutionClickListener);
        } else {
            bar.showSingleButton(null, "全部解析", null, fullSolutionClickListener);
        }
    }

    public static void addCourseSolutionBar(ViewGroup parent, final String course, final long exerciseId, final ExerciseReport exerciseReport) {
        // Builds the same bar with the video flag set to false.
        addCourseSolutionBarWithVideo(parent, course, exerciseId, exerciseReport, false);
    }

    public static void addCourseSolutionBarWithVideo(ViewGroup parent, final String course, final long exerciseId, final ExerciseReport exerciseReport, final boolean supportTxyVideo) {
        addSolutionBar(parent, exerciseReport, v -> {
            // For course abc, exercise 42 and flag false, this opens
            // /abc/exercise/42/solution?supportTxyVideo=false.
            Router.getInstance().open(parent.getContext(), String.format("/%s/exercise/%s/solution?" + "supportTxyVideo=%s", course, exerciseId, supportTxyVideo));
            ExerciseEventUtils.trackSolutionClick(exerciseReport, "全部解析");
            // Logs the fixed event id with the course as a parameter, then reports the view click
            // to the auto-track helper.
            EventLogger.logEventWithId(10017017L, "course", course);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, v -> {
            // Opens the same route with onlyError=true added, so only wrong answers are shown.
            Router.getInstance().open(parent.getContext(),  String.format("/%s/exercise/%s/solution?" + "onlyError=true&supportTxyVideo=%s", course, exerciseId, supportTxyVideo));
            ExerciseEventUtils.trackSolutionClick(exerciseReport, "错题解析");
            EventLogger.logEventWithId(10017018L, "course", course);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
