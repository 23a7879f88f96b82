package com.vallenix.android.ke.my.detail.utils;

import android.content.Context;

import com.vallenix.android.ke.lecture.exercise.LectureExercise;

import java.util.Locale;

import unnamed.Router;
import unnamed.TimeFormatter;

/** How a lecture's exercise shows on the lecture page, and where it opens. */
public final class ExerciseUtil {

    /** The status of an exercise that the user has finished. */
    public static final int STATUS_FINISHED = 2;

    private ExerciseUtil() {
    }

    /** The minutes the exercise is meant to take: 30 gives "建议用时 30 分钟". */
    public static String formatSuggestTime(int suggestMinutes) {
        return String.format(Locale.ROOT, "建议用时 %d 分钟", suggestMinutes);
    }

    /** When the exercise is open. */
    public static String formatTime(long startTime, long endTime) {
        return TimeFormatter.formatRange(startTime, endTime);
    }

    /** A finished exercise opens its report; another opens the exercise itself. */
    public static void open(Context context, String courseKey, LectureExercise exercise) {
        String path = exercise.getStatus() == STATUS_FINISHED
                ? String.format(Locale.ROOT, "/%s/exercise/%d/report", courseKey, exercise.getExerciseId())
                : String.format(Locale.ROOT, "/%s/exercise/%d", courseKey, exercise.getExerciseId());
        Router.getInstance().open(context, path);
    }
}
