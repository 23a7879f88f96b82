package com.vallenix.android.module.home.zj.zjcollect;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vallenix.android.module.zhaojiao.kpxx.collect.ZJCardCollectFragment;
import com.vallenix.android.ti.keypointtree.QuestionsKeypointFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.Router;

/**
 * The collection ("/zj/collect?tiCourse=..", opened from the zj home's menu): the collected
 * exercises' tab first, the collected cards' tab on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectActivityTest {

    @Test
    public void opensOnTheExercisesAndSwitchesToTheCards() throws Exception {
        AppServer.start();
        signInTourist();

        assertTrue(Router.getInstance().open(RuntimeEnvironment.getApplication(), "/zj/collect?tiCourse=zjjs"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CollectActivity.class.getName(), started.getComponent().getClassName());

        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class, started).setup().get();
        assertEquals("zjjs", activity.tiCourse);
        assertTrue(activity.fragments.get(0) instanceof QuestionsKeypointFragment);
        assertEquals(View.VISIBLE, activity.viewExerciseBottomer.getVisibility());

        activity.viewCardTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.fragments.get(1) instanceof ZJCardCollectFragment);
        assertEquals(View.VISIBLE, activity.viewCardBottomer.getVisibility());
        assertEquals(View.GONE, activity.viewExerciseBottomer.getVisibility());
    }
}
