package com.vallenix.android.module.accountcommon.area.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The study-target screen ("/zjAccount/studyTargeSet"): with no target chosen yet it offers the
 * exam directions that the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyTargetSetActivityTest {

    @Test
    public void showsExamDirectionsFromServer() throws Exception {
        AppServer.start();
        // The screen needs a login: a tourist account made through the server.
        signInTourist();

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
