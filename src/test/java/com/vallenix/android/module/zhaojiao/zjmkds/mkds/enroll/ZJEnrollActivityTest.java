/*
 * Reaches ZJEnrollActivity the way a user does. After a tourist picks a subject, the home fragment
 * tagged "exercise" is laid out and the banner's first clickable view is tapped. The intent
 * started on HomeActivity is then built into the enrolment screen, whose adapter should end up
 * with one exam. bannerImage finds the tap target with a depth-first walk of the view tree.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.mkds.enroll;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.module.home.HomeActivity;
import com.vallenix.android.module.home.kj.kjhome.KJHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;


/**
 * Mock-exam enrolment ("/{tiCourse}/mkds/home", which the 中级会计 home's banner opens): lists the
 * exams open for enrolment in the user's courses, as the server holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJEnrollActivityTest {

    /** The first view inside the banner that takes a tap. */
    private static View bannerImage(View view, boolean inBanner) {
        // Only views at or below an ImageCycleView count. The flag turns true when the walk passes
        // through one and stays true for every descendant, so clickable views elsewhere on the
        // home page are skipped.
        if (inBanner && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are searched in order and the first match is returned, so the earliest
                // clickable view inside the banner wins.
                View found = bannerImage(((ViewGroup) view).getChildAt(i), inBanner || view instanceof ImageCycleView);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null means this subtree has no clickable view inside a banner. In that case the caller's
        // performClick throws a NullPointerException.
        return null;
    }

    @Test
    public void listsTheExamsOfTheUsersCourses() throws Exception {
        AppServer.start();
        signInTourist();
        HomeActivity home = openHomeAndPickSubject("中级会计");
        KJHomeFragment fragment = (KJHomeFragment) home.getSupportFragmentManager().findFragmentByTag("exercise");

        // The banner of 中级会计 (course 201) opens its enrolment.
        fragment.binding.homeContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // The exact 1080x4000 measure and layout give the home content real sizes, so the banner's
        // children exist for the walk to find.
        fragment.binding.homeContent.layout(0, 0, 1080, 4000);
        // The banner click starts the activity from HomeActivity, so the intent is read from the
        // home's shadow.
        bannerImage(fragment.binding.homeContent, false).performClick();
        ZJEnrollActivity activity = Robolectric.buildActivity(ZJEnrollActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("中级会计实务全真模考", activity.adapter.getItems().get(0).getSubject());
        assertEquals(10, activity.adapter.getItems().get(0).getStatus());
    }
}
