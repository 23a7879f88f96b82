/*
 * Bundles calendar data: a list of days, each with a lecture id and a start time, plus the full
 * Episode objects for today. It has no logic of its own; its fields are filled by setters or by
 * name-based JSON mapping.
 */
package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class EpisodeCalendarData extends BaseData
{
    /**
     * An inner class, not static, so an instance needs an enclosing EpisodeCalendarData when made
     * directly.
     */
    public class CalendarDay extends BaseData
    {

        private String lectureId;
        private long startTime;

        public String getLectureId()
        {
            return lectureId;
        }

        public long getStartTime()
        {
            return startTime;
        }

        public void setLectureId(String lectureId)
        {
            this.lectureId = lectureId;
        }

        public void setStartTime(long startTime)
        {
            this.startTime = startTime;
        }

        public CalendarDay()
        {
        }
    }


    /**
     * Only lecture ids and start times are kept per day; full episode details are kept only for
     * today, in todayEpisodes.
     */
    private List<CalendarDay> list;
    private List<Episode> todayEpisodes;

    public EpisodeCalendarData()
    {
    }

    public List<Episode> getTodayEpisodes()
    {
        return todayEpisodes;
    }

    public void setTodayEpisodes(List<Episode> todayEpisodes)
    {
        this.todayEpisodes = todayEpisodes;
    }

    public List<CalendarDay> getList()
    {
        return list;
    }

    public void setList(List<CalendarDay> list)
    {
        this.list = list;
    }
}
