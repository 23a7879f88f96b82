package com.vallenix.android.question.common.utils;

import com.vallenix.android.business.question.data.report.ExerciseReport;

import unnamed.EventTracker;

/**
 * The analytics events of an exercise's report page: the report shown, and a tap on one of its
 * solution buttons. Each names the exercise and its practice type.
 */
public final class ExerciseEventUtils {

    private ExerciseEventUtils() {
    }

    public static void trackReportShown(ExerciseReport report) {
        EventTracker.getInstance()
                .addParam("exercise_id", String.valueOf(report.getExerciseId()))
                .addParam("practice_type", String.valueOf(report.getName()))
                .track("practice_report_show");
    }

    /** button is the text of the tapped button, such as "全部解析" or "错题解析". */
    public static void trackSolutionClick(ExerciseReport report, String button) {
        EventTracker.getInstance()
                .addParam("exercise_id", String.valueOf(report.getExerciseId()))
                .addParam("practice_type", String.valueOf(report.getName()))
                .addParam("element_content", button)
                .track("practice_report_solution_click");
    }
}
