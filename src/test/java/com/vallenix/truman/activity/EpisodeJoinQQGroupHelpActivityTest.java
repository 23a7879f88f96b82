/*
 * Checks the group help page from two starts. Opened from the episode list's function bar, the
 * page gets an intent that carries the lecture's group, and it must show the number row with its
 * number. Opened from a bare Intent with no extras, it must leave that row gone.
 */
package com.vallenix.truman.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The QQ group help, opened from a lecture's episode list: it shows the number of the lecture's
 * QQ group, and hides the number's row where the group has none.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeJoinQQGroupHelpActivityTest {

    @Test
    public void showsTheLecturesQqGroupNumber() throws Exception {
        LectureEpisodeListActivity list = PcCodeActivityTest.openEpisodeList();
        list.funcBar.findViewById(R.id.func_bar_qq_group_help).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        EpisodeJoinQQGroupHelpActivity activity =
                Robolectric.buildActivity(EpisodeJoinQQGroupHelpActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.qq_group_number_container).getVisibility());
        assertEquals("615200801", ((TextView) activity.findViewById(R.id.qq_group_number)).getText().toString());
    }

    @Test
    public void hidesTheNumberRowWithoutANumber() {
        // An empty intent gives the page no group number, and the row must then be hidden rather
        // than shown empty.
        EpisodeJoinQQGroupHelpActivity activity =
                Robolectric.buildActivity(EpisodeJoinQQGroupHelpActivity.class, new Intent()).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.qq_group_number_container).getVisibility());
    }
}
