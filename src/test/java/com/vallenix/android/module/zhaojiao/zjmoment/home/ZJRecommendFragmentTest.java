/*
 * Drives the recommend fragment end to end against the local app server. A tourist signs in, and a
 * fragment built for tab type 2 and key "follow_1" is added to a bare activity. The test waits for
 * the feed to load, lays out the list and reads the three rows' text in order. It then clicks the
 * first row and checks the started intent.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.module.zhaojiao.zjmoment.topic.ZJTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.ZJRecommendFeedAdapter;

/**
 * The zhaojiao recommend feed of a tab (as the kj discovery page adds it): the forum's topic, post
 * and article rows from the server; a topic row opens the topic's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJRecommendFragmentTest {

    @Test
    public void showsTheTabsFeed() throws Exception {
        AppServer.start();
        signInTourist();
        ZJRecommendFragment fragment = ZJRecommendFragment.newInstance(2, "follow_1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's adapter and views exist for
        // the assertion right after; a plain commit would leave them unset at that point.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(ZJRecommendFeedAdapter.class, fragment.adapter.getClass());

        // The feed arrives asynchronously; waiting for position 2 means all three rows are in the
        // adapter before the list is laid out.
        waitFor(() -> fragment.adapter.getItem(2) != null);
        // Robolectric lays out nothing on its own; measuring and laying out the list at 480x800
        // makes it bind and attach rows, so getChildAt returns them.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 480, 800);
        assertEquals("#备考经验#", ((TextView) fragment.recyclerView.getChildAt(0)).getText().toString());
        assertEquals("会计小白：资产负债表的三个要素怎么记？", ((TextView) fragment.recyclerView.getChildAt(1)).getText().toString());
        assertEquals("一张表看懂借贷记账法", ((TextView) fragment.recyclerView.getChildAt(2)).getText().toString());

        // Row 0 is the topic row; its click should start the topic activity carrying the topic id
        // as the string "31".
        fragment.recyclerView.getChildAt(0).performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZJTopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("31", topic.getStringExtra("topicId"));
    }
}
