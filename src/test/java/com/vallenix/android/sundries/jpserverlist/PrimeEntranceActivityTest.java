package com.vallenix.android.sundries.jpserverlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * The prime service entrance of a course ("/{tiCourse}/prime/entrance"): the province the user is
 * in, and the sale guides of that province's lecture, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeEntranceActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsSelectedProvinceAndItsSaleGuides() throws Exception {
        AppServer.start();
        // The page is for a logged-in user: a tourist account made through the server.
        AtomicReference<TouristInfo> tourist = new AtomicReference<>();
        FavoriteQuizRepository.getInstance().touristLogin("").subscribe(tourist::set);
        waitFor(() -> tourist.get() != null);
        UserManager.getInstance().saveTouristLogin(tourist.get().getUserId(), tourist.get().getTouristToken());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimeEntranceActivity.class)
                .putExtra("tiCourse", "kjzc");
        PrimeEntranceActivity activity = Robolectric.buildActivity(PrimeEntranceActivity.class, intent).setup().get();
        waitFor(() -> activity.binding.saleGuideList.getAdapter() != null);

        // Guangdong is the province marked as the user's, so its lecture and guides are loaded.
        assertEquals("广东", activity.binding.province.getText().toString());
        assertEquals(7, activity.selectedSaleGuideId);
        assertNotNull(activity.binding.saleGuideList.getAdapter());
        // Four guides: the first three and the row that shows the rest.
        assertEquals(4, activity.binding.saleGuideList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.saleEntranceContainer.getVisibility());
    }
}
