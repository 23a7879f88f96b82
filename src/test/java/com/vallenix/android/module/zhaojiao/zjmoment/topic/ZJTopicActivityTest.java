/*
 * Opens the topic activity for topic 31 (passed as a long) after a tourist signs in. The
 * activity's first fragment is the shared topic fragment, which must use the zhaojiao list
 * adapter. Once the first post loads, the test checks the topic header's name and post count and
 * the post's content. It then lays out the list to read the head row and the post row as text.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.topic;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.vallenix.android.moment.topic.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.ZJTopicListAdapter;

/**
 * A topic's page in the zhaojiao form: the topic's name, description and post count in the head
 * row, then the topic's posts, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJTopicActivityTest {

    @Test
    public void showsTheTopicAndItsPosts() throws Exception {
        AppServer.start();
        signInTourist();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZJTopicActivity.class)
                .putExtra("topicId", 31L);
        ZJTopicActivity activity = Robolectric.buildActivity(ZJTopicActivity.class, intent).setup().get();
        // The activity hosts the topic fragment as its first fragment; the cast throws if another
        // fragment comes first.
        TopicFragment fragment = (TopicFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(ZJTopicListAdapter.class, fragment.adapter.getClass());

        // The header and the posts arrive from the server asynchronously; the first post's
        // presence marks the load as done.
        waitFor(() -> fragment.adapter.getItem(0) != null);
        assertEquals("备考经验", fragment.topicHeader.getName());
        assertEquals(1, fragment.topicHeader.getPostNum());
        assertEquals("资产负债表的三个要素怎么记？", fragment.adapter.getItem(0).getContent());
        // The list needs an explicit measure and layout before getChildAt returns bound rows.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 480, 800);
        // Row 0 is the head row, joining name, description and post count with line breaks; the
        // count of 1 matches the single post at row 1.
        assertEquals("#备考经验#\n分享你的备考方法\n1条帖子", ((TextView) fragment.recyclerView.getChildAt(0)).getText().toString());
        assertEquals("会计小白：资产负债表的三个要素怎么记？", ((TextView) fragment.recyclerView.getChildAt(1)).getText().toString());
    }
}
