/*
 * Holds two tests. The first builds each screen directly from the intent the previous one started
 * and clicks the barrier through the adapter's listener. The second reaches the same exercise by
 * tapping laid-out views from the home screen, using the opened, row and shown helpers. Both poll
 * with waitFor, because data and new screens appear asynchronously. The second also checks two
 * things: closing the scratch paper, by its button or by back, removes it without showing the
 * leave dialog, and back with no scratch paper shows an AlertDialog while the activity stays open.
 */
package com.vallenix.android.zjbarrier.ui.exercise;

import static com.vallenix.android.testing.TestSteps.layOut;
import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjcourse.KJCourseHomeActivity;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.uni.ui.question.scratch.ScratchFragment;
import com.vallenix.android.zjbarrier.ui.detail.ZJBarrierDetailActivity;
import com.vallenix.android.zjbarrier.ui.home.ZJBarrierHomeActivity;
import com.vallenix.android.zjbarrier.ui.home.ZJBarrierHomeFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/**
 * A barrier's exercise, as a keypoint's barrier list starts it: its questions open for answering,
 * leaving asks first, since a barrier left starts again, and the answer card hands them in.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierExerciseActivityTest {

    @Test
    public void opensTheBarriersQuestionsAndAsksBeforeLeaving() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierDetailActivity.class)
                .putExtra("tiCoursePrefix", "cjkjsw").putExtra("pointId", "301").putExtra("quizId", "0");
        ZJBarrierDetailActivity detail = Robolectric.buildActivity(ZJBarrierDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.barrierAdapter.getItemCount() == 3);
        // Calls the adapter's listener with the first item and a null view, so no list layout or
        // real tap is needed.
        detail.barrierAdapter.clickListener.onItemClick(0, detail.barrierAdapter.items.get(0), null);
        AtomicReference<Intent> opened = new AtomicReference<>();
        // updateAndGet keeps the first non-null intent. getNextStartedActivity consumes each
        // intent it returns, so polling it again after a hit would give null.
        waitFor(() -> opened.updateAndGet(i -> i != null ? i : shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ZJBarrierExerciseActivity.class.getName(), opened.get().getComponent().getClassName());

        // Robolectric does not launch started activities by itself, so the exercise is built from
        // the captured intent.
        ZJBarrierExerciseActivity exercise = Robolectric.buildActivity(ZJBarrierExerciseActivity.class, opened.get()).setup().get();
        ViewPager pager = exercise.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertNotNull(pager.getAdapter());

        // The exercise is under way, so back shows an AlertDialog instead of finishing.
        exercise.onBackPressed();
        assertFalse(exercise.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(AlertDialog.class, ShadowDialog.getLatestDialog().getClass());

        // Swiped past its two questions, the answer card shows both and hands them in: the report.
        pager.setCurrentItem(1);
        // Index 2 follows the two question pages. AnswerCardItems only reads fragments that
        // already have a view, so the pager must have built that page.
        pager.setCurrentItem(2);
        assertEquals(2, AnswerCardItems.of(exercise).size());
        // cardOf returns null when no card fragment has a view, so this line throws if the page
        // was never built.
        AnswerCardItems.cardOf(exercise).commitBtn.performClick();
        // The report intent is read only once handing in has finished the exercise.
        waitFor(exercise::isFinishing);
        Intent report = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    /**
     * Runs with a 360x800 dp screen, so the views tapped below are laid out at that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void closeAndBackShutTheScratchPaperBeforeAskingToLeave() throws Exception {
        signInTourist();
        HomeActivity home = openHomeAndPickSubject("初级会计");
        // By finger: the first course's 去练习, its course home's 闯关练习, the first keypoint, its first barrier.
        waitFor(() -> shown(home, "去练习") != null);
        tap(home, shown(home, "去练习"));
        KJCourseHomeActivity course = opened(home, KJCourseHomeActivity.class);
        waitFor(() -> shown(course, "闯关练习") != null);
        tap(course, shown(course, "闯关练习"));
        ZJBarrierHomeActivity barriers = opened(course, ZJBarrierHomeActivity.class);
        waitFor(() -> !barriers.getSupportFragmentManager().getFragments().isEmpty());
        ZJBarrierHomeFragment keypoints = (ZJBarrierHomeFragment) barriers.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> keypoints.adapter != null && keypoints.adapter.barriers != null);
        // The keypoint adapter holds other rows before the barriers, so item count minus barrier
        // count is the first barrier's position; for example, 5 items with 3 barriers gives
        // position 2.
        tap(barriers, row(barriers, keypoints.viewContent, keypoints.adapter.getItemCount() - keypoints.adapter.barriers.size()));
        ZJBarrierDetailActivity detail = opened(barriers, ZJBarrierDetailActivity.class);
        waitFor(() -> detail.barrierAdapter.getItemCount() == 3);
        tap(detail, row(detail, detail.viewContent, 0));
        ZJBarrierExerciseActivity exercise = opened(detail, ZJBarrierExerciseActivity.class);
        ViewPager pager = exercise.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);

        // 草稿 opens the scratch paper; its 关闭 shuts it and shows the question, asking nothing.
        tap(exercise, exercise.findViewById(R.id.question_bar_scratch));
        // The scratch paper is looked up by its class's simple name, which is its fragment tag.
        Fragment scratch = exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName());
        assertNotNull(scratch);
        tap(exercise, scratch.requireView().findViewById(R.id.text_back));
        waitFor(() -> exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null);
        assertNull(exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
        assertFalse(askingToLeave());
        // So does the back key.
        tap(exercise, exercise.findViewById(R.id.question_bar_scratch));
        assertNotNull(exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
        // With the scratch paper open, back only closes it: the asserts below find no dialog and
        // no finish.
        exercise.onBackPressed();
        waitFor(() -> exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()) == null);
        assertNull(exercise.getSupportFragmentManager().findFragmentByTag(ScratchFragment.class.getSimpleName()));
        assertFalse(askingToLeave());
        assertFalse(exercise.isFinishing());

        // With no scratch paper, back asks before leaving.
        exercise.onBackPressed();
        assertTrue(askingToLeave());
        assertFalse(exercise.isFinishing());
    }

    /** The screen that the activity opens next, which must be one of that class, shown. */
    private static <T extends Activity> T opened(Activity activity, Class<T> screen) throws InterruptedException {
        // Keeps the first non-null started intent, because each call to getNextStartedActivity
        // consumes the intent it returns.
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> opened.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        // The message is the expected screen's simple name, so a timeout names the screen that
        // never opened.
        assertNotNull(screen.getSimpleName(), opened.get());
        assertEquals(screen.getName(), opened.get().getComponent().getClassName());
        return Robolectric.buildActivity(screen, opened.get()).setup().get();
    }

    /**
     * Lays the activity out, then waits until the list has a view holder at that adapter position;
     * findViewHolderForAdapterPosition gives null for rows not laid out.
     */
    private static View row(Activity activity, RecyclerView list, int position) throws InterruptedException {
        layOut(activity);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case. Views that
     * are not shown are skipped, and the result is null when nothing visible matches.
     */
    private static View shown(Activity activity, String text) {
        layOut(activity);
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().filter(View::isShown).findFirst().orElse(null);
    }

    /**
     * A dismissed dialog stays the latest one in ShadowDialog, so it counts only while it is still
     * an AlertDialog and showing.
     */
    private static boolean askingToLeave() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing();
    }
}
