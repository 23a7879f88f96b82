package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.installShareApp;
import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.question.CreateExerciseApi;
import com.vallenix.android.uni.fragment.ExerciseReportQuickFragment;
import com.vallenix.android.uni.fragment.dialog.ShareDialogFragment;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.OptionItems;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.QuestionDataManager;

/**
 * The exercise flow: a paper's exercise is made and answered, the scratch paper opened and closed
 * on the way; its submission opens the report with the count of right answers, and the report's
 * question opens its solution.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionFlowTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void answerSubmitReportAndSolutions() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();

        // The paper's exercise opens as the paper list opens it; the first question (its right
        // answer is A) is answered A, the second left open, and a swipe past it shows the answer
        // card with both, whose button hands the paper in.
        LectureRouter.createExercise(app, 1, CreateExerciseApi.CreateExerciseForm.genPaperForm(11));
        Intent intent = shadowOf(app).getNextStartedActivity();
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        assertEquals(4, OptionItems.of(question, 0).size());
        OptionItems.of(question, 0).get(0).performClick();
        assertEquals(1, question.exercise.getUserAnswers().size());
        // 草稿 opens the scratch paper over the question, with room to write; its 关闭 closes it.
        tap(question, question.findViewById(R.id.question_bar_scratch));
        layOut(question);
        assertTrue(question.findViewById(R.id.scroll_scratch).getHeight() > 0);
        tap(question, question.findViewById(R.id.text_back));
        assertNull(question.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
        assertFalse(question.isFinishing());
        ViewPager pager = question.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(2, AnswerCardItems.of(question).size());
        assertEquals("交卷", AnswerCardItems.cardOf(question).commitBtn.getText().toString());
        AnswerCardItems.cardOf(question).commitBtn.performClick();
        waitFor(() -> question.isFinishing());
        assertTrue(question.exercise.isSubmitted());

        // The report: one right of two.
        Intent reportIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), reportIntent.getComponent().getClassName());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, reportIntent).setup().get();
        waitFor(() -> report.exerciseReport != null && quick(report) != null && quick(report).header != null);
        assertEquals(1, report.exerciseReport.getCorrectCount());
        assertEquals(2, report.exerciseReport.getQuestionCount());
        assertNotNull(quick(report).header);
        // At phone size the ring that draws the right count has room, and the bar's title its text's width.
        layOut(report);
        assertTrue(quick(report).header.answerNumberRightChartView.getHeight() > 0);
        TextView barTitle = report.<View>findViewById(R.id.report_bar).findViewById(R.id.text_title);
        assertTrue(barTitle.getWidth() > 0 && barTitle.getWidth() >= barTitle.getPaint().measureText("练习报告"));

        // The second question's solution checks B, its right answer.
        report.reportFragmentCallback.onQuestionClick(1);
        Intent solutionIntent = shadowOf(app).getNextStartedActivity();
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, solutionIntent).setup().get();
        waitFor(() -> OptionItems.of(solution, 1).size() == 4);
        List<OptionItem> items = OptionItems.of(solution, 1);
        assertEquals(4, items.size());
        assertTrue(items.get(1).isChecked());
        assertFalse(items.get(0).isChecked());
        // The page loads the questions' answer statistics: the first was answered.
        waitFor(() -> QuestionDataManager.getInstance().getQuestionMeta(1, 9001) != null);
        assertTrue(QuestionDataManager.getInstance().getQuestionMeta(1, 9001).getTotalCount() > 0);

        // 答题卡 shows the card with both questions; the first one's button goes to its solution.
        ViewPager solutionPager = solution.findViewById(R.id.pager);
        assertEquals(1, solutionPager.getCurrentItem());
        solution.findViewById(R.id.question_bar_answer_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, AnswerCardItems.of(solution).size());
        AnswerCardItems.of(solution).get(0).findViewById(R.id.btn_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AnswerCardItems.of(solution).isEmpty());
        assertEquals(0, solutionPager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theReportsShareHandsItsTextAndPictureToThePickedApp() throws Exception {
        installShareApp("com.sina.weibo", "微博", "com.sina.weibo.composerinde.ComposerDispatchActivity");
        installShareApp("com.tencent.mm", "微信", "com.tencent.mm.ui.tools.ShareImgUI");
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        // The paper's exercise: the first question answered right, the paper handed in.
        LectureRouter.createExercise(app, 1, CreateExerciseApi.CreateExerciseForm.genPaperForm(11));
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> OptionItems.of(question, 0).size() == 4);
        tap(question, OptionItems.of(question, 0).get(0));
        ViewPager pager = question.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(2, false);
        tap(question, AnswerCardItems.cardOf(question).commitBtn);
        waitFor(() -> question.isFinishing());
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(() -> report.exerciseReport != null && quick(report) != null && quick(report).header != null);

        // The report's share icon lists WeChat, then Weibo; a tap on Weibo hands Weibo's screen the
        // report's words, its link and its picture.
        Intent sent = shareTo(report, 1);
        assertEquals(new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity"),
                sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("我在「会计基础练习」中答对了1/2题，得分50，来挑战一下吧 https://m.example/exercises/"
                + report.exerciseReport.getId() + "/report", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertLeavesWithItsPicture(sent);

        // A tap on WeChat hands its share screen the report's title, words and link, with the picture.
        sent = shareTo(report, 0);
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), sent.getComponent());
        assertEquals("我在「会计基础练习」中答对了1/2题\n得分50，来挑战一下吧 https://m.example/exercises/"
                + report.exerciseReport.getId() + "/report", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertLeavesWithItsPicture(sent);
    }

    /**
     * The share may leave the app under the check Android makes for apps that target 24 and later
     * (no file: Uri), and the picked app may read its picture through the app's provider.
     */
    private static void assertLeavesWithItsPicture(Intent sent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent leaving = new Intent(sent);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        leaving.migrateExtraStreamToClipData(app);
        leaving.prepareToLeaveProcess(app);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        try (Cursor file = app.getContentResolver().query(sent.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(file.moveToFirst() && file.getLong(file.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    /** Taps the report's share icon, then the app at that place in its dialog; returns what it was sent. */
    private static Intent shareTo(ReportActivity report, int place) throws InterruptedException {
        tap(report, report.findViewById(R.id.report_bar_share));
        ShareDialogFragment share = (ShareDialogFragment) report.getSupportFragmentManager()
                .findFragmentByTag(ShareDialogFragment.class.getName());
        ViewGroup apps = (ViewGroup) ((ViewGroup) share.getDialog().findViewById(R.id.container_activities)).getChildAt(0);
        tap(share.getDialog().getWindow().getDecorView(), apps.getChildAt(place));
        Intent[] sent = new Intent[1];
        waitFor(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return sent[0];
    }

    private static ExerciseReportQuickFragment quick(ReportActivity report) {
        return (ExerciseReportQuickFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }
}
