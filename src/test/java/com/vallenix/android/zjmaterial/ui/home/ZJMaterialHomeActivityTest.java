/*
 * Drives the material library end to end under Robolectric against the local AppServer: a tourist
 * sign-in, a Router open of the home path, then the home list, one theme row, its nested topic
 * list and the detail page. Each page is built from the Intent that the step before it started.
 * Each RecyclerView is measured and laid out by hand before its view holders are looked up, and
 * the main looper is drained after the theme click so the unfolded row is bound before the list is
 * laid out again.
 */
package com.vallenix.android.zjmaterial.ui.home;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.ui.detail.ZJMaterialDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

import unnamed.Router;

/**
 * The material library ("/zjmaterial/home"): lists the themes of the question bank from the
 * server; a theme unfolds its topics, and a topic opens its detail page with the topic's title.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMaterialHomeActivityTest {

    /**
     * Reads the next started Intent from the application's shadow and consumes it, so a later call
     * sees a later Intent, or null once none is queued.
     */
    private static Intent opened(Activity from) {
        return shadowOf(from.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listsThemesAndOpensATopic() throws Exception {
        // The server must be up before sign-in, which goes through it.
        AppServer.start();
        // The library is for a logged-in user: a tourist account made through the server.
        signInTourist();
        // A bare Activity is only the context the Router starts from; the home itself is built
        // separately from the Intent the Router queued.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().open(host, "/zjmaterial/home?tikuPrefix=zjjs");
        Intent intent = opened(host);
        assertEquals(ZJMaterialHomeActivity.class.getName(), intent.getComponent().getClassName());

        ZJMaterialHomeActivity home = Robolectric.buildActivity(ZJMaterialHomeActivity.class, intent).setup().get();
        // The header row, then one row per theme.
        waitFor(() -> home.adapter.getItemCount() == 2);
        assertEquals(2, home.adapter.getItemCount());
        // themes index 0 is the first theme, while adapter position 0 is the header row, so that
        // theme sits at adapter position 1.
        assertEquals("教育热点", home.adapter.themes.get(0).title);

        RecyclerView list = home.viewHomeContent;
        // Exact 1080 by 1920 specs give the list a size, so its visible rows get view holders;
        // without this layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the theme unfolds its two topics.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs what the click posted on the main looper, so the unfold is applied before the list
        // is measured and laid out again.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The holder at position 1 is looked up again after the new layout rather than reused; its
        // binding's nested list holds the theme's topics.
        RecyclerView topics = ((unnamed.MaterialHomeAdapter.ThemeHolder) list.findViewHolderForAdapterPosition(1)).binding.viewLabelContent;
        assertEquals(View.VISIBLE, topics.getVisibility());
        assertEquals(2, topics.getAdapter().getItemCount());

        // AT_MOST lets the nested list take the height of its rows, up to 1920, and the layout
        // then uses that measured height.
        topics.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        topics.layout(0, 0, 1080, topics.getMeasuredHeight());
        topics.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The detail Intent is read through the home, the activity whose topic row started it.
        Intent detailIntent = opened(home);
        assertNotNull(detailIntent);
        assertEquals(ZJMaterialDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        ZJMaterialDetailActivity detail = Robolectric.buildActivity(ZJMaterialDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> "双减政策".contentEquals(detail.viewDetailTitle.getText()));
        assertEquals("双减政策", detail.viewDetailTitle.getText().toString());
        // The topic's rows, one per tab.
        assertEquals(5, detail.adapter.getItemCount());
        // Materials and essays arrive from the server after the title, so both must be non-null
        // before the first material is read.
        waitFor(() -> detail.adapter.detail.materials != null && detail.adapter.detail.essays != null);
        assertEquals("双减一周年", detail.adapter.detail.materials.get(0).title);
    }
}
