/*
 * Builds a landscape mic panel on a Robolectric activity, gives it a group parsed from JSON and a
 * list of speakers, and checks what the panel's queue adapter holds. It also checks the header row
 * the adapter binds and the empty-state text. The one panel receives two showGroupQueue calls in a
 * row. The first passes a real group and the second passes a null group, so the second call's
 * check runs on a panel that has already shown a queue.
 */
package com.vallenix.android.module.video.refact.webrtc.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zhaojiao.video.mp4.ZJMicPresenter;
import com.vallenix.android.module.zhaojiao.video.mp4.ZJMicView$LandMicView;
import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.BaseEngine;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The landscape mic panel of the video pages: in a group it lists the group's members who speak,
 * in the group's order, under the group's title.
 */
@RunWith(RobolectricTestRunner.class)
public class MicLandBaseViewTest {

    @Test
    public void groupQueueListsSpeakingMembersInGroupOrder() {
        FbActivity activity = Robolectric.buildActivity(FbActivity.class).setup().get();
        // Stub engine that overrides only these three methods: it returns no room info and level 0
        // for every mic id, and dispose does nothing.
        BaseEngine engine = new BaseEngine() {
            @Override
            public RoomInfo getRoomInfo() {
                return null;
            }

            @Override
            public int getSpeechOutputLevel(int micId) {
                return 0;
            }

            @Override
            public void dispose() {
            }
        };
        // The presenter gets null for three collaborators and 0 for the last argument; it is built
        // only to be handed to the panel's constructor.
        ZJMicPresenter presenter = new ZJMicPresenter(activity, engine, null, null, null, 0);
        ZJMicView$LandMicView panel = new ZJMicView$LandMicView(activity, presenter, new FrameLayout(activity));

        Gson gson = new Gson();
        GroupInfo group = gson.fromJson(
                "{\"name\":\"A组\",\"members\":[{\"id\":11,\"name\":\"甲\"},{\"id\":12,\"name\":\"乙\"}]}", GroupInfo.class);
        // Speaker 13 is not in the group, and the group's order wins over the speakers' order.
        Speaker[] speakers = gson.fromJson("[{\"id\":12,\"name\":\"乙\"},{\"id\":13,\"name\":\"丙\"},{\"id\":11,\"name\":\"甲\"}]",
                Speaker[].class);
        // Expected outcome: the queue holds ids 11 then 12, in the group's member order, although
        // the speakers list 12 first. Id 13 is dropped because the group has no such member.
        panel.showGroupQueue(group, Arrays.asList(speakers), 99);

        assertEquals(View.GONE, panel.micQueueEmptyView.getVisibility());
        MicBaseView.MicQueueAdapter adapter = panel.micQueueAdapter;
        assertEquals(2, adapter.speakers.size());
        assertEquals(11, adapter.speakers.get(0).getId());
        assertEquals(12, adapter.speakers.get(1).getId());
        RecyclerView list = panel.micQueueRecyclerView;
        // A holder made with view type 0 and bound at position 0 is the header row; its text joins
        // a fixed prefix and the group name with a bullet.
        RecyclerView.ViewHolder head = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(head, 0);
        assertEquals("分组讨论 • A组", ((TextView) head.itemView).getText().toString());

        // The same speakers with a null group; only the empty view's text is checked here, not the
        // adapter.
        panel.showGroupQueue(null, Arrays.asList(speakers), 99);
        assertEquals("当前未进入任何分组", panel.micQueueEmptyView.getText().toString());
    }
}
