/*
 * Checks the homework list against the test server in two ways. The first loads it directly for a
 * tourist; the second has a registered user reach it by taps from the uni home through the
 * function list. Both paths end on a homework report built from the Intent the list started. The
 * second also answers and hands in a homework, then checks the reloaded list and the report's
 * score diagram. Helpers find views by visible text and fetch the report fragment by its tag.
 */
package com.vallenix.android.uni.feature.homework.activity;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static com.vallenix.android.testing.TestSteps.waitForAnimated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;
import com.vallenix.android.uni.feature.homework.data.UserHomework;
import com.vallenix.android.uni.fragment.base.BaseExerciseReportFragment;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

/**
 * The homework list (opened from the function list): the homeworks of the user's lectures, newest
 * first, as the server holds them; a finished one opens its report.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @Test
    public void listsHomeworksNewestFirst() throws Exception {
        AppServer.start();
        signInTourist();

        HomeworkListActivity activity = Robolectric.buildActivity(HomeworkListActivity.class).setup().get();
        waitFor(() -> activity.adapter.getDataCount() == 2);
        assertEquals(2, activity.adapter.getDataCount());
        // Row 0 is 第二讲 and row 1 is 第一讲, so the second lecture counts as the newer one.
        UserHomework first = activity.adapter.getItem(0);
        assertEquals("第二讲 会计科目", first.getHomework().getSheet().getName());
        assertEquals("第一讲 会计要素", activity.adapter.getItem(1).getHomework().getSheet().getName());

        // The newer one is finished: tapped, its report opens, one of its two questions right.
        shadowOf(activity.listView).performItemClick(0);
        // The report Intent is read from the application's shadow here; the other test reads it
        // from the list activity's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkReportActivity.class.getName(), opened.getComponent().getClassName());
        HomeworkReportActivity report = Robolectric.buildActivity(HomeworkReportActivity.class, opened).setup().get();
        // Both are polled: fragment returns null until the report fragment is added, and the
        // report itself arrives later from the server.
        waitFor(() -> fragment(report) != null && fragment(report).reportCallback.getExerciseReport() != null);
        assertEquals(2, fragment(report).reportCallback.getExerciseReport().getQuestionCount());
        // Two questions with one right, as the server holds this finished homework.
        assertEquals(1, fragment(report).reportCallback.getExerciseReport().getCorrectCount());
    }

    /**
     * The fixed 360 by 800 dp screen gives the taps below a known layout to land on.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aHandedInHomeworkReadsHandedInAndOpensItsReport() throws Exception {
        // Uni home → its function list → 作业, by finger.
        UniHomeActivity home = registerUni("13900007401", "secret7401");
        // The title bar's right view leads to the function list.
        tap(home, ((TitleBar) home.findViewById(R.id.title_bar)).getRightView());
        FunctionListActivity functions = Robolectric.buildActivity(FunctionListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(functions, functions.findViewById(R.id.funcHomework));
        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class,
                shadowOf(functions).getNextStartedActivity()).setup().get();
        waitFor(() -> list.adapter.getDataCount() == 2);

        // 第一讲, not handed in, answered and handed in: its report opens.
        tap(list, viewsWith(list, "第一讲 会计要素").get(0));
        // peekNextStartedActivity leaves the Intent in place, so the next step can still consume
        // it with getNextStartedActivity.
        waitForAnimated(() -> shadowOf(list).peekNextStartedActivity() != null);
        HomeworkQuestionActivity questions = Robolectric.buildActivity(HomeworkQuestionActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits until the first question's four options are shown before tapping the first one.
        waitFor(() -> OptionItems.of(questions, 0).size() == 4);
        tap(questions, OptionItems.of(questions, 0).get(0));
        tap(questions, questions.findViewById(R.id.question_bar_submit));
        // Handing in closes the question screen, which also starts the next screen.
        waitFor(questions::isFinishing);
        // The exercise id of the hand-in is kept to check later that the list opens this very
        // report.
        int exerciseId = shadowOf(questions).getNextStartedActivity().getIntExtra("exerciseId", -1);

        // Back on the list, reloaded: both rows read 已提交, and 第一讲 opens that report.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // The resume makes the list reload; both rows must read 已提交, the one just handed in and
        // the one already finished.
        waitFor(() -> viewsWith(list, "已提交").size() == 2);
        assertEquals(2, viewsWith(list, "已提交").size());
        tap(list, viewsWith(list, "第一讲 会计要素").get(0));
        waitForAnimated(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeworkReportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(exerciseId, opened.getIntExtra("exerciseId", -1));
        // The report shows the class's score diagram, this hand-in in it.
        HomeworkReportActivity report = Robolectric.buildActivity(HomeworkReportActivity.class, opened).setup().get();
        // The container must exist and be shown, since it may be laid out before the diagram
        // appears.
        waitFor(() -> report.findViewById(R.id.diagram_container) != null && report.findViewById(R.id.diagram_container).isShown());
        assertTrue("the score diagram shows", report.findViewById(R.id.diagram_container).isShown());
    }

    /**
     * Collects every view under the window's decor whose text contains the given string; the taps
     * use the first match.
     */
    private static ArrayList<View> viewsWith(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Looks up the report fragment by the tag "BaseExerciseReportFragment"; the result is null
     * until that fragment is added.
     */
    private static BaseExerciseReportFragment fragment(HomeworkReportActivity report) {
        return (BaseExerciseReportFragment) report.getSupportFragmentManager()
                .findFragmentByTag("BaseExerciseReportFragment");
    }
}
