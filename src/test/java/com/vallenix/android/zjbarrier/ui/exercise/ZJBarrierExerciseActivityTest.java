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
 * and leaving asks first, since a barrier left starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJBarrierExerciseActivityTest {

    @Test
    public void opensTheBarriersQuestionsAndAsksBeforeLeaving() throws Exception {
        AppServer.start();
        signInTourist();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJBarrierDetailActivity.class)
                .putExtra("tiCoursePrefix", "zjjs").putExtra("pointId", "301").putExtra("quizId", "0");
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
    }
}
