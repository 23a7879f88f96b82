package com.vallenix.android.uni.feature.mijuan;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.ChoiceAnswer;
import com.vallenix.android.uni.data.question.Exercise;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.report.ExerciseReport;
import com.vallenix.android.uni.data.question.report.ReportMeta;
import com.vallenix.android.uni.fragment.ExerciseReportPaperFragment;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.answer.ScanAnswerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.ExerciseManager;
import unnamed.ReportMetaApi;

/**
 * Answering the mijuan's paper on its answer sheet (the scan screens' sheet): the chosen option of
 * each question is handed in, and the mijuan's report, a paper report, opens with where the paper
 * stands.
 */
@RunWith(RobolectricTestRunner.class)
public class MijuanAnswerActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void handsInTheChosenOptionsAndOpensTheReport() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        MijuanAnswerActivity sheet = handIn(app);
        assertTrue(sheet.isFinishing());

        // The server holds both answers (option A) and the exercise as submitted.
        Exercise kept = ExerciseManager.getInstance().syncExercise(sheet.getCourseId(), sheet.exerciseId);
        assertTrue(kept.isSubmitted());
        for (int i = 0; i < 2; i++) {
            assertEquals("0", ((ChoiceAnswer) ((UserAnswer) kept.getUserAnswers().get(i)).getAnswer()).getChoice());
        }
        // The mijuan's report: one of two right, with where the paper stands among those handed in.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MijuanReportActivity.class.getName(), opened.getComponent().getClassName());
        MijuanReportActivity report = Robolectric.buildActivity(MijuanReportActivity.class, opened).setup().get();
        waitFor(() -> reportFragment(report) != null && reportFragment(report).reportCallback.getExerciseReport() != null);
        ExerciseReport shown = reportFragment(report).reportCallback.getExerciseReport();
        assertEquals(1, shown.getCorrectCount());
        ReportMeta meta = (ReportMeta) new ReportMetaApi(sheet.exerciseId).syncCall(null, false);
        assertEquals(meta.getPaperAverageScore(), shown.getPaperAverageScore(), 0.001);
        assertEquals(meta.getPaperScoreRank(), shown.getPaperScoreRank(), 0.001);
        // A paper report, whose header names the paper's average (the only one handed in, 1 of 2 right) and the share beaten.
        assertEquals(ExerciseReportPaperFragment.class, reportFragment(report).getClass());
        View header = ((ExerciseReportPaperFragment) reportFragment(report)).header;
        assertEquals("50 平均分 分", stat(header, R.id.stat_item_avg_score));
        assertEquals("0 击败考生 %", stat(header, R.id.stat_item_beat));
    }

    /** The value, label and unit of the header's stat of that id. */
    private static String stat(View header, int id) {
        View item = header.findViewById(id);
        return ((TextView) item.findViewById(R.id.text_content)).getText() + " "
                + ((TextView) item.findViewById(R.id.text_label)).getText() + " "
                + ((TextView) item.findViewById(R.id.text_unit)).getText();
    }

    /**
     * Opens the answer sheet of paper 12, as the detail's answer button opens it for a paper not
     * made yet, chooses option A of both questions and hands the sheet in.
     */
    static MijuanAnswerActivity handIn(Application app) throws InterruptedException {
        Intent intent = new Intent(app, MijuanAnswerActivity.class).putExtra("exerciseId", 0).putExtra("paper.id", 12);
        MijuanAnswerActivity sheet = Robolectric.buildActivity(MijuanAnswerActivity.class, intent).setup().get();
        ListView list = sheet.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The rows, laid out as the screen shows them.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            ScanAnswerItem row = (ScanAnswerItem) list.getChildAt(i);
            ((ViewGroup) row.answersContainer.getChildAt(0)).getChildAt(0).performClick();
        }
        sheet.findViewById(R.id.btn_commit).performClick();
        waitFor(sheet::isFinishing);
        return sheet;
    }

    static BaseExerciseReportFragment reportFragment(MijuanReportActivity report) {
        return (BaseExerciseReportFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }
}
