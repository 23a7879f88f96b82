package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;

import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.MkdsInfoManager;
import unnamed.MkdsNavigator;
import unnamed.ServerTime;

/**
 * The mock exam's room: entered while the exam runs, a question is answered, the answer card
 * shows the paper's questions, and at the end time the paper is handed in by itself and the mock
 * exam's report of it opens; handed in from the answer card, it is marked with the answers given.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsQuestionActivityTest {

    /** A tourist enters the exam room ten minutes into the exam; its questions are shown. */
    private static MkdsQuestionActivity enterExam() throws Exception {
        AppServer.start();
        signInTourist();
        // The exam clock of this test's main looper (the singleton keeps an earlier test's), and
        // the server's time ten minutes into the exam.
        java.lang.reflect.Field clock = unnamed.ServerClock.class.getDeclaredField("instance");
        clock.setAccessible(true);
        clock.set(null, null);
        MkdsInfo info = MkdsInfoManager.getMkdsInfo(11, 1);
        ServerTime.getInstance().setTimeOffset(info.getStartTime() + 10 * 60 * 1000 - System.currentTimeMillis());
        MkdsHomeActivity home = Robolectric.buildActivity(MkdsHomeActivity.class).setup().get();
        MkdsNavigator.toExam(home, info);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MkdsQuestionActivity exam = Robolectric.buildActivity(MkdsQuestionActivity.class, intent).setup().get();
        waitFor(() -> OptionItems.of(exam).size() >= 4);
        return exam;
    }

    @Test
    public void answeredPaperIsHandedInAtTheEnd() throws Exception {
        MkdsQuestionActivity exam = enterExam();
        Application app = RuntimeEnvironment.getApplication();
        MkdsInfo info = MkdsInfoManager.getMkdsInfo(11, 1);
        OptionItems.of(exam).get(0).performClick();
        assertTrue(OptionItems.of(exam).get(0).isChecked());
        // Swiped past the second question, the answer card shows both.
        ViewPager pager = exam.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(2, AnswerCardItems.of(exam).size());

        // A minute after the end the paper is handed in and the report opens.
        ServerTime.getInstance().setTimeOffset(info.getEndTime() + 60 * 1000 - System.currentTimeMillis());
        // The exam clock ticks each second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        waitFor(exam::isFinishing);
        assertTrue(exam.isFinishing());
        Intent report = shadowOf(app).getNextStartedActivity();
        assertNotNull(report);
        assertEquals(MkdsReportActivity.class.getName(), report.getComponent().getClassName());

        // The report of the paper handed in, with both of its questions.
        MkdsReportActivity reportPage = Robolectric.buildActivity(MkdsReportActivity.class, report).setup().get();
        waitFor(() -> reportPage.exerciseReport != null);
        assertEquals(2, reportPage.exerciseReport.getQuestionCount());
    }

    @Test
    public void aPaperHandedInFromTheAnswerCardIsMarkedWithItsAnswers() throws Exception {
        MkdsQuestionActivity exam = enterExam();
        // A to the first question, C to the second, then 交卷 on the answer card.
        OptionItems.of(exam, 0).get(0).performClick();
        ViewPager pager = exam.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        waitFor(() -> OptionItems.of(exam, 1).size() >= 4);
        OptionItems.of(exam, 1).get(2).performClick();
        pager.setCurrentItem(2);
        AnswerCardItems.cardOf(exam).commitBtn.performClick();

        // Handed in after its answers were sent, the paper is marked with both: one right.
        waitFor(exam::isFinishing);
        MkdsReportActivity report = Robolectric.buildActivity(MkdsReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> report.exerciseReport != null);
        assertEquals(1, report.exerciseReport.getCorrectCount());
        assertEquals(50, report.exerciseReport.getScore(), 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void theAnswerCardShowsAQuestionAnsweredAfterItWasBuilt() throws Exception {
        MkdsQuestionActivity exam = enterExam();
        // On the second question the card beside it is already built; a finger answers C.
        ViewPager pager = exam.findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        waitFor(() -> OptionItems.of(exam, 1).size() >= 4);
        tap(exam, OptionItems.of(exam, 1).get(2));
        pager.setCurrentItem(2, false);
        waitFor(() -> shadowOf(AnswerCardItems.of(exam).get(1).findViewById(R.id.btn_answer).getBackground())
                .getCreatedFromResId() == R.drawable.answer_btn_answered);
        assertEquals(R.drawable.answer_btn_answered,
                shadowOf(AnswerCardItems.of(exam).get(1).findViewById(R.id.btn_answer).getBackground()).getCreatedFromResId());
    }
}
