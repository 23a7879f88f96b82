package com.vallenix.android.sundries.jpserverlist;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The prime service entrance of a course ("/{tiCourse}/prime/entrance"): the province the user is
 * in, and the sale guides of that province's lecture, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeEntranceActivityTest {

    @Test
    public void showsSelectedProvinceAndItsSaleGuides() throws Exception {
        AppServer.start();
        // The page is for a logged-in user: a tourist account made through the server.
        signInTourist();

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
