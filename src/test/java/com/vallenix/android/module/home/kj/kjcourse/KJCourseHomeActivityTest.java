package com.vallenix.android.module.home.kj.kjcourse;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The course home of a kj course: its tabs follow what the server holds for the course (recite
 * cards here, so the card tab joins exercise and papers), with the course's menus above them.
 */
@RunWith(RobolectricTestRunner.class)
public class KJCourseHomeActivityTest {

    @Test
    public void opensWithTheTabsOfTheCourse() throws Exception {
        AppServer.start();
        signInTourist();
        // 初级会计 picked: its first course, 初级会计实务, is opened.
        openHomeAndPickSubject("初级会计");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KJCourseHomeActivity.class)
                .putExtra("tiCourseId", 101).putExtra("tiCourseName", "初级会计实务").putExtra("tiCoursePrefix", "cjkjsw");
        KJCourseHomeActivity activity = Robolectric.buildActivity(KJCourseHomeActivity.class, intent).setup().get();
        waitFor(() -> activity.pagerAdapter != null && activity.binding.viewTiMenu.getAdapter().getItemCount() > 0);

        assertEquals("初级会计实务", activity.binding.viewTitle.getText().toString());
        assertEquals("tab_exercise", activity.tabTypes.get(0));
        assertTrue(activity.tabTypes.contains("TYPE_TAB_CARD"));
        assertEquals("TYPE_TAB_PAPERS", activity.tabTypes.get(activity.tabTypes.size() - 1));
        assertEquals(activity.tabTypes.size(), activity.pagerAdapter.getCount());
        assertEquals(View.VISIBLE, activity.binding.viewCard.getVisibility());
        // Four menus of the course: one page.
        assertEquals(1, activity.binding.viewTiMenu.getAdapter().getItemCount());
        waitFor(() -> activity.binding.viewPredict.getText().length() > 0);
        assertEquals("预测分:78", activity.binding.viewPredict.getText().toString());
    }
}
