package com.vallenix.android.uni.activity.list;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.CollectSolutionActivity;
import com.vallenix.android.uni.activity.question.WrongSolutionActivity;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.ui.question.OptionItems;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.PreferenceStore;

/**
 * The question lists of the function list: the wrong-question book's keypoints and a keypoint's
 * questions to answer again; the favourites, empty before any question is collected.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {

    /** Starts the app's server and signs in as a tourist. */
    private static void startAsTourist() throws Exception {
        AppServer.start();
        signInTourist();
    }

    @Test
    public void listsTheWrongKeypointsAndOpensTheirQuestions() throws Exception {
        startAsTourist();
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toHistoryDetail(app, 1, HistoryDetailActivity.HistoryType.Error);
        HistoryDetailActivity book = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView tree = book.findViewById(R.id.tree_view);
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        assertEquals(1, tree.getAdapter().getCount());
        assertEquals("会计概述", ((QKeypoint) tree.getAdapter().getItem(0)).getName());

        shadowOf(tree).performItemClick(0);
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(WrongSolutionActivity.class.getName(), again.getComponent().getClassName());
        WrongSolutionActivity questions = Robolectric.buildActivity(WrongSolutionActivity.class, again).setup().get();
        // Both of the keypoint's questions, with their four options each.
        waitFor(() -> OptionItems.of(questions).size() == 8);
        assertEquals(8, OptionItems.of(questions).size());
    }

    @Test
    public void favouritesShowTheEmptyTipThenTheCollectedQuestionsKeypoint() throws Exception {
        startAsTourist();
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.toHistoryDetail(app, 1, HistoryDetailActivity.HistoryType.Collect);
        HistoryDetailActivity favourites = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView tree = favourites.findViewById(R.id.tree_view);
        waitFor(() -> tree.getAdapter() != null);
        assertEquals(0, tree.getAdapter().getCount());
        TextView tip = favourites.findViewById(R.id.container).findViewWithTag("density_utils_empty_tip");
        assertEquals(favourites.getString(R.string.tip_empty_collect_question), tip.getText().toString());

        // A question collected: the favourites list its keypoint, which opens the collected questions.
        PreferenceStore.getInstance().collect(favourites, 1, 9001);
        ListView[] again = new ListView[1];
        waitFor(() -> {
            LectureRouter.toHistoryDetail(app, 1, HistoryDetailActivity.HistoryType.Collect);
            HistoryDetailActivity page = Robolectric.buildActivity(HistoryDetailActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            again[0] = page.findViewById(R.id.tree_view);
            shadowOf(Looper.getMainLooper()).idle();
            return again[0].getAdapter() != null && again[0].getAdapter().getCount() > 0;
        });
        QKeypoint keypoint = (QKeypoint) again[0].getAdapter().getItem(0);
        assertEquals("会计要素", keypoint.getName());
        assertEquals(1, keypoint.getCount());
        shadowOf(again[0]).performItemClick(0);
        assertEquals(CollectSolutionActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PreferenceStore.getInstance().uncollect(favourites, 1, 9001);
    }
}
