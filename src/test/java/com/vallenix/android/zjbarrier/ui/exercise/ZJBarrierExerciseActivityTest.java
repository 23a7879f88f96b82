package com.vallenix.android.zjbarrier.ui.exercise;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.question.ReportActivity;
import com.vallenix.android.uni.ui.question.AnswerCardItems;
import com.vallenix.android.zjbarrier.ui.detail.ZJBarrierDetailActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        detail.barrierAdapter.clickListener.onItemClick(0, detail.barrierAdapter.items.get(0), null);
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> opened.updateAndGet(i -> i != null ? i : shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ZJBarrierExerciseActivity.class.getName(), opened.get().getComponent().getClassName());

        ZJBarrierExerciseActivity exercise = Robolectric.buildActivity(ZJBarrierExerciseActivity.class, opened.get()).setup().get();
        ViewPager pager = exercise.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        assertNotNull(pager.getAdapter());

        exercise.onBackPressed();
        assertFalse(exercise.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(AlertDialog.class, ShadowDialog.getLatestDialog().getClass());

        // Swiped past its two questions, the answer card shows both and hands them in: the report.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(2, AnswerCardItems.of(exercise).size());
        AnswerCardItems.cardOf(exercise).commitBtn.performClick();
        waitFor(exercise::isFinishing);
        Intent report = shadowOf(exercise).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }
}
