package com.vallenix.android.module.accountcommon.area.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.account.login.tourist.TouristInfo;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.FavoriteQuizRepository;
import unnamed.UserManager;

/**
 * The study-target screen ("/zjAccount/studyTargeSet"): with no target chosen yet it offers the
 * exam directions that the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTargetSetActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsExamDirectionsFromServer() throws Exception {
        AppServer.start();
        // The screen needs a login: a tourist account made through the server.
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        StudyTargetSetActivity activity = Robolectric.buildActivity(StudyTargetSetActivity.class).setup().get();
        waitFor(() -> activity.targetAdapter.targetTypes.size() > 0);

        assertEquals(2, activity.targetAdapter.targetTypes.size());
        assertEquals("初级会计", activity.targetAdapter.targetTypes.get(0).name);
        assertEquals("中级会计", activity.targetAdapter.targetTypes.get(1).name);
        assertEquals(12, activity.targetAdapter.targetTypes.get(1).key);
        assertEquals(View.VISIBLE, activity.viewTargetGroup.getVisibility());
        assertEquals(2, activity.viewTarget.getAdapter().getItemCount());
    }
}
