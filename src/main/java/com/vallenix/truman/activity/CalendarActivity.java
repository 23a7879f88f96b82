/*
 * Shows a 120-day episode calendar that starts today, together with the episodes of a chosen day.
 * On create, the day view gets the date range and an empty day list. EpisodeCalendarApi then loads
 * which days have lectures plus today's episodes, and its reply fills calendarDays and marks those
 * days in the view. Selecting a date matches it against calendarDays to collect lecture ids. If
 * any match, it cancels any earlier request and asks LectureEpisodesApi for that day's episodes;
 * the list or an empty view is shown depending on the result.
 */
package com.vallenix.truman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.data.EpisodeCalendarData;
import com.vallenix.truman.ui.calendar.CalendarDayView;
import com.vallenix.truman.ui.calendar.CalendarEpisodeListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.Analytics;
import unnamed.EpisodeCalendarApi;
import unnamed.LectureEpisodesApi;
import unnamed.TimeUtils;

public class CalendarActivity
        extends BaseActivity {

    @ViewId(R.id.title_bar)
    private BackAndFinishBar backBar;

    @ViewId(R.id.calendar_day_view)
    CalendarDayView calendarDayView;

    @ViewId(R.id.calendar_episode_list_view)
    CalendarEpisodeListView episodeListView;

    @ViewId(R.id.calendar_episode_list_viewgroup)
    LinearLayout episodeListViewGroup;

    @ViewId(R.id.calendar_no_episode_view)
    RelativeLayout noEpisodeView;

    private long startTime;
    private long endTime;

    /**
     * Calendar entries from the last calendar load; this stays null until that load succeeds, so a
     * date picked before then shows the empty view.
     */
    List<EpisodeCalendarData.CalendarDay> calendarDays;
    /**
     * Marked days fed to the day view; entries are appended on each calendar load.
     */
    LinkedList<CalendarDayView.Day> dayItems = new LinkedList<CalendarDayView.Day>();

    /**
     * Request for the currently selected day, kept so that the next selection can cancel it.
     */
    LectureEpisodesApi episodeLoader;

    public CalendarActivity() {
        new ArrayList<Episode>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backBar.setTitle(getResources().getString(R.string.calendar_episode));

        startTime = TimeUtils.floorToDay(System.currentTimeMillis());
        // 120 days after the start
        endTime = startTime + 10368000000L;

        calendarDayView.startTime = startTime;
        calendarDayView.endTime = endTime;
        // Empty until the calendar reply arrives, so the view first draws the range with no marked
        // days.
        calendarDayView.days = new ArrayList<CalendarDayView.Day>();
        calendarDayView.adapter.notifyDataSetChanged();

        calendarDayView.setListener(new CalendarDayView.OnDateSelectListener() {

            @Override
            public void onDateSelected(long timeStamp) {

                Analytics.getInstance().onEvent(CalendarActivity.this, "fb_lecture_kalendar_open_item");

                List<Long> lectures = new ArrayList<Long>();
                // Every entry whose start time falls on the chosen day adds its lecture id, so one
                // day can yield several ids.
                if (calendarDays != null && calendarDays.size() > 0) {
                    for (EpisodeCalendarData.CalendarDay calendarDay : calendarDays) {
                        if (TimeUtils.isSameDay(timeStamp, calendarDay.getStartTime())) {
                            lectures.add(Long.valueOf(calendarDay.getLectureId()));
                        }
                    }
                }
                // These shadow the activity's range and bound only the chosen day.
                long startTime = TimeUtils.getStartOfDay(timeStamp);
                long endTime = TimeUtils.getEndOfDay(timeStamp);
                if (CalendarActivity.this.episodeLoader != null) {
                    CalendarActivity.this.episodeLoader.cancel();
                }
                if (lectures.size() > 0) {
                    CalendarActivity.this.episodeLoader = new LectureEpisodesApi(lectures, startTime, endTime) {
                        @Override
                        protected void onSuccess(List<Episode> dayEpisodes) {
                            super.onSuccess(dayEpisodes);
                            // The list shows when the day has episodes; an empty reply
                            // switches to the empty view.
                            if (dayEpisodes.size() > 0) {
                                episodeListView.setEpisodes(dayEpisodes);
                                noEpisodeView.setVisibility(View.GONE);
                                episodeListViewGroup.setVisibility(View.VISIBLE);
                            } else {
                                episodeListViewGroup.setVisibility(View.GONE);
                                noEpisodeView.setVisibility(View.VISIBLE);
                            }
                        }
                    };
                    CalendarActivity.this.episodeLoader.call(CalendarActivity.this);
                } else {
                    // With no matching lecture, no request is made and the empty view is shown
                    // right away.
                    episodeListViewGroup.setVisibility(View.GONE);
                    noEpisodeView.setVisibility(View.VISIBLE);
                }
            }
        });

        EpisodeCalendarApi calendarLoader = new EpisodeCalendarApi(startTime, endTime) {
            @Override
            protected void onSuccess(EpisodeCalendarData calendarData) {
                super.onSuccess(calendarData);

                List<Episode> dayEpisodes = calendarData.getTodayEpisodes();
                // An empty list for today leaves the list view and the empty view as they were.
                if (dayEpisodes.size() > 0) {
                    episodeListView.setEpisodes(dayEpisodes);
                    noEpisodeView.setVisibility(View.GONE);
                    episodeListViewGroup.setVisibility(View.VISIBLE);
                }

                calendarDays = calendarData.getList();

                if (calendarDays != null && calendarDays.size() > 0) {
                    // Each calendar entry becomes a marked Day at its start time, so two lectures
                    // on one day give two Day entries.
                    for (EpisodeCalendarData.CalendarDay calendarDay : calendarDays) {
                        CalendarDayView.Day day = new CalendarDayView.Day(calendarDay.getStartTime(), true);
                        dayItems.add(day);
                    }
                }

                LinkedList<CalendarDayView.Day> items = dayItems;
                if (items != null) {
                    calendarDayView.days = items;
                }
                // The adapter must be told about the new list for the marks to appear.
                calendarDayView.adapter.notifyDataSetChanged();
            }

        };
        calendarLoader.call(this);
    }
}
