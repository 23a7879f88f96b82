package com.vallenix.android.module.home.zj.zjvideo.morning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kuaiji.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The daily reading page of a member type, added to a host screen as the video home adds it: the
 * reading articles of that member type from the server, newest first, other cards left out.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMorningFragmentTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheReadingArticlesOfItsMemberType() throws Exception {
        AppServer.start();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        ZJMorningFragment morning = ZJMorningFragment.newInstance(7);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, morning).commitNow();
        waitFor(() -> morning.adapter.articles.size() > 0);

        assertEquals(2, morning.adapter.articles.size());
        assertEquals(3, morning.adapter.getItemCount());
        morning.viewMorningContent.measure(0, 0);
        morning.viewMorningContent.layout(0, 0, 1080, 4000);
        TextView first = morning.viewMorningContent.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.vip_article_title);
        assertEquals("每日晨读：会计要素的确认", first.getText().toString());
    }
}
