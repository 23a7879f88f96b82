/*
 * Two tests of the mock exam report. Each makes a fresh tourist's paper for exam 11 and hands it
 * in through a synchronous MkdsSubmitTask. Each then opens the report the way the home does,
 * through MkdsNavigator.toReport, and reads MkdsReportFragment by its tag. Every
 * ActivityController built here is added to opened, and the @After method pauses, stops and
 * destroys each one in the order added. The second test opens the solution page from a question of
 * the report and checks that the right option is shown checked.
 */
package com.vallenix.android.uni.feature.mkds.activity;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallenix.android.uni.feature.mkds.data.MkdsInfo;
import com.vallenix.android.uni.feature.mkds.fragment.MkdsReportFragment;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.AppServer;

import unnamed.MkdsExerciseManager;
import unnamed.MkdsInfoManager;
import unnamed.MkdsNavigator;
import unnamed.MkdsSubmitTask;

/**
 * The report of the user's paper in a mock exam, as the mock exam home opens it: before the paper
 * is handed in there is none to show; after, its questions and the exam's subject are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MkdsReportActivityTest {

    /** The screens opened, closed at the end (the report's page listens to app-wide broadcasts). */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * A new home and report page are built on each call, so the first test's two reports are
     * separate screens that both stay alive until closeScreens.
     */
    private MkdsReportFragment openReport(MkdsInfo info) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MkdsHomeActivity> home = Robolectric.buildActivity(MkdsHomeActivity.class).setup();
        MkdsNavigator.toReport(home.get(), info.getCourseId(), info.getId());
        ActivityController<MkdsReportActivity> controller = Robolectric.buildActivity(MkdsReportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Both controllers are recorded before the wait below. If that wait throws, closeScreens
        // still destroys them.
        opened.add(home);
        opened.add(controller);
        MkdsReportActivity report = controller.get();
        // The fragment can be present before its reportContainer is set, so the wait needs both.
        // The null check comes first so the second lookup cannot throw.
        waitFor(() -> fragment(report) != null && fragment(report).reportContainer != null);
        return fragment(report);
    }

    private static MkdsReportFragment fragment(MkdsReportActivity report) {
        // findFragmentByTag returns null until a fragment with this tag has been added, which is
        // what the polling in openReport relies on.
        return (MkdsReportFragment) report.getSupportFragmentManager().findFragmentByTag("BaseExerciseReportFragment");
    }

    /** A new user's paper of the mock exam, made and not handed in yet. */
    private static MkdsInfo paperOfNewUser() throws Exception {
        AppServer.start();
        signInTourist();
        MkdsInfo info = MkdsInfoManager.getMkdsInfo(11, 1);
        // This makes the paper for the exam's course and id, without handing it in, so the first
        // report has nothing to show.
        MkdsExerciseManager.getInstance().createExercise(info.getCourseId(), info.getId(), true);
        return info;
    }

    @Test
    public void showsThePaperOnceHandedIn() throws Exception {
        MkdsInfo info = paperOfNewUser();

        // Not handed in: the empty tip.
        MkdsReportFragment none = openReport(info);
        // The empty state is found by its view tag inside reportContainer. The titleView stays
        // null in this state, as the next assert requires.
        waitFor(() -> none.reportContainer.findViewWithTag("density_utils_empty_tip") != null);
        assertNotNull(none.reportContainer.findViewWithTag("density_utils_empty_tip"));
        assertNull(none.titleView);

        // The submit runs synchronously on the test thread, so the paper is handed in before the
        // second openReport loads its report.
        new MkdsSubmitTask(info.getCoursePrefix(), info.getId(), null).syncCall(null, false);
        MkdsReportFragment shown = openReport(info);
        waitFor(() -> shown.titleView != null);
        assertNotNull(shown.titleView);
        assertEquals(info.getSubject(), shown.titleView.getTitleView().getText().toString());
        // The count of 2 matches the two-question paper that the question-room tests also answer.
        assertEquals(2, shown.reportCallback.getExerciseReport().getQuestionCount());
    }

    @Test
    public void aQuestionOfTheReportOpensItsSolution() throws Exception {
        MkdsInfo info = paperOfNewUser();
        new MkdsSubmitTask(info.getCoursePrefix(), info.getId(), null).syncCall(null, false);
        MkdsReportFragment report = openReport(info);
        waitFor(() -> report.titleView != null);

        report.reportCallback.onQuestionClick(1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MkdsSolutionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MkdsSolutionActivity> controller = Robolectric.buildActivity(MkdsSolutionActivity.class, intent)
                .setup();
        // The solution page is also recorded so that closeScreens destroys it.
        opened.add(controller);
        // The second question with its four options, its right answer (B) shown checked.
        waitFor(() -> OptionItems.of(controller.get(), 1).size() == 4);
        List<OptionItem> items = OptionItems.of(controller.get(), 1);
        assertEquals(4, items.size());
        // Index 1 among the four options is B.
        assertTrue(items.get(1).isChecked());
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }
}
