/*
 * Drives the lecture calendar against the local app server and checks one marked day and the day
 * after it. The activity loads its marked days, and the test turns the one episode's start time
 * into a cell position. It then taps that cell and the next one. Cells come from dayCell, which
 * binds a fresh holder rather than reading the laid-out list, so the test does not depend on which
 * days are scrolled into view.
 */
package com.vallenix.truman.activity;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.calendar.CalendarDayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/**
 * The lecture calendar, opened from the user's lectures: the days on which the user's lectures have
 * an episode are marked; tapping one lists that day's episodes, and tapping a day without any shows
 * the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * One day in milliseconds, used to turn the gap between two start times into a count of cell
     * positions.
     */
    private static final long DAY = 86400000L;

    /** The calendar's cell of that position; tapped, it is the user's tap on that day. */
    private static View dayCell(CalendarDayView days, int position) {
        // Binding a new holder of view type 0 to the position gives a cell for that day whether or
        // not it is on screen.
        RecyclerView.ViewHolder holder = days.adapter.createViewHolder(days, 0);
        days.adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void marksTheComingEpisodesDayAndListsItsEpisodes() throws Exception {
        AppServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();

        waitFor(() -> activity.calendarDays != null);
        assertEquals(1, activity.calendarDays.size());
        CalendarDayView days = activity.calendarDayView;
        long episodeStart = activity.calendarDays.get(0).getStartTime();
        // Integer division floors the gap: an episode 36 hours after the calendar's start,
        // 129600000 ms, gives 1, the second cell.
        int position = (int) ((episodeStart - days.startTime) / DAY);

        View cell = dayCell(days, position);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.calendar_day_item_indicator).getVisibility());
        cell.findViewById(R.id.calendar_day_item_container).performClick();
        ListView episodes = activity.findViewById(R.id.calendar_episode_list_view);
        waitFor(() -> episodes.getCount() > 0);
        assertEquals("第二讲 会计要素", ((Episode) episodes.getItemAtPosition(0)).getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar_episode_list_viewgroup).getVisibility());

        // Only one day is marked, so the next day has no episodes and must show the empty view.
        dayCell(days, position + 1).findViewById(R.id.calendar_day_item_container).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendar_no_episode_view).getVisibility());
        assertTrue(activity.findViewById(R.id.calendar_episode_list_viewgroup).getVisibility() != View.VISIBLE);
    }
}
