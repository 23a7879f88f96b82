package com.vallenix.android.uni.activity.list;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.list.CollectHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.LectureRouter;

/**
 * The question history of a course (LectureRouter.toHistoryDetail, from the function list): the
 * collected questions open in the screen's list.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailActivityTest {

    @Test
    public void opensTheCollectedQuestions() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        LectureRouter.toHistoryDetail(host, 1, HistoryDetailActivity.HistoryType.Collect);
        Intent intent = shadowOf(host).getNextStartedActivity();

        HistoryDetailActivity activity = Robolectric.buildActivity(HistoryDetailActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CollectHistoryFragment);
    }
}
