package com.vallenix.android.training_camp.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * The camp subject report ("/{tiCourse}/camp/subject/exercise/{exerciseId}/report"): the score
 * card over the full mark, the answer card and the summary card, from the exercise's report.
 */
@RunWith(RobolectricTestRunner.class)
public class CampSubjectReportActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheScoreAndTheCards() throws Exception {
        AppServer.start();
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CampSubjectReportActivity.class)
                .putExtra("tiCourse", "zjjs").putExtra("exerciseId", "501");
        CampSubjectReportActivity activity = Robolectric.buildActivity(CampSubjectReportActivity.class, intent).setup().get();
        waitFor(() -> activity.report != null);
        // Score card, answer card, and the summary card of a course other than "zhyynl".
        assertEquals(3, activity.contentView.getChildCount());
        TextView need = activity.contentView.getChildAt(0).findViewById(R.id.score_need);
        assertEquals("/3.0", need.getText().toString());
        assertEquals(1, activity.bottomBar.getChildCount());
    }
}
