/*
 * Drives the all-papers page through the app's router against the test server, as a tourist with
 * 初级会计 picked, and checks the label list of the course that the route's prefix names. The router's
 * started intent is read from the application's shadow and built into a real activity. The list is
 * then awaited until its adapter holds exactly one label, which must be 历年真题.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paperall;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.paper.Label;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * All papers of a course ("/{tiCourse}/zjti/paperall", opened from the past paper list): the
 * paper labels of the course that the prefix names.
 */
@RunWith(RobolectricTestRunner.class)
public class PaperAllActivityTest {

    /**
     * The prefix cjkjsw is one of the picked subject's courses, so the labels shown are that
     * course's.
     */
    @Test
    public void listsTheLabelsOfThePrefixsCourse() throws Exception {
        AppServer.start();
        signInTourist();
        // 初级会计 picked: its courses are 初级会计实务 (101, cjkjsw) and 经济法基础 (102, jjfjc).
        openHomeAndPickSubject("初级会计");

        // The application opens the route, not an activity, so the started intent is read from the
        // application's shadow on the next line.
        Router.getInstance().open(RuntimeEnvironment.getApplication(), "/cjkjsw/zjti/paperall");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PaperAllActivity activity = Robolectric.buildActivity(PaperAllActivity.class, opened).setup().get();
        // The list sits in the labels fragment's view, which exists once setup has taken the
        // fragment through creation.
        ListView labels = activity.labelsFragment.getView().findViewById(R.id.list_view);
        // The adapter is set and filled only after the server answers, so it is checked for null
        // before its count is read.
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 1);
        assertEquals(1, labels.getAdapter().getCount());
        assertEquals("历年真题", ((Label) labels.getAdapter().getItem(0)).getName());
    }
}
