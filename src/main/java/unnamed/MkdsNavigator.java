package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.uni.feature.mkds.activity.GeneralMkdsReportActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsDetailActivity;
import com.vallenix.android.uni.feature.mkds.activity.MkdsReportActivity;
import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;

/**
 * Opens the mock exam screens: the exam's detail, its exam room, the report of one paper and the
 * total report (papers and essay together, from the paper's score).
 */
public final class MkdsNavigator {

    private MkdsNavigator() {
    }

    /** The detail of the latest mock exam; from says which screen opened it. */
    public static void toMkdsDetail(Activity activity, int from, int countEnter) {
        Intent intent = new Intent(activity, MkdsDetailActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("count.enter", countEnter);
        ActivityUtils.startActivity(activity, intent, true);
    }

    /** The exam room of the mock exam. */
    public static void toExam(Activity activity, MkdsInfo mkdsInfo) {
        ActivityUtils.toMkdsExam(activity, mkdsInfo);
    }

    /** Same as {@link #toExam}. */
    public static void enterExam(Activity activity, MkdsInfo mkdsInfo) {
        toExam(activity, mkdsInfo);
    }

    /** The report of the user's paper in the mock exam of that id. */
    public static void toReport(Activity activity, int courseId, int jamId) {
        Intent intent = ActivityUtils.createIntent(activity, MkdsReportActivity.class, courseId);
        intent.putExtra("exerciseId", jamId);
        intent.putExtra("from", 10);
        ActivityUtils.startActivity(activity, intent, true);
    }

    /** Same as {@link #toReport}. */
    public static void openMkdsReport(Activity activity, int courseId, int jamId) {
        toReport(activity, courseId, jamId);
    }

    /** The total report of the mock exam of that id, from the score of the user's paper. */
    public static void toTotalReport(Activity activity, int courseId, int jamId, double score, String from) {
        Intent intent = ActivityUtils.createIntent(activity, GeneralMkdsReportActivity.class, courseId);
        intent.putExtra("exerciseId", jamId);
        intent.putExtra("mkds.xingce.score", score);
        intent.putExtra("from", from);
        ActivityUtils.startActivity(activity, intent, true);
    }
}
