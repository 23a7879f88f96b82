package com.vallenix.android.uni.feature.interviewTraining.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One week of interview training: its period, how many have enrolled, and its sessions grouped
 * by day under the server's day key.
 */
public class InterviewWeeklySummary extends BaseData {
    private long startTime;
    private long endTime;
    private int totalAttendNum;
    private HashMap<String, DailyGroupItem> dailyGroup;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getTotalAttendNum() {
        return totalAttendNum;
    }

    public void setTotalAttendNum(int totalAttendNum) {
        this.totalAttendNum = totalAttendNum;
    }

    /** The days of the week by key; null when the server sent none. */
    public HashMap<String, DailyGroupItem> getDailyGroup() {
        return dailyGroup;
    }

    /** One day of the week: its time span and the sessions held that day. */
    public static class DailyGroupItem extends BaseData {
        private long startTime;
        private long endTime;
        private List<DailyInterview> dailyInterviewList;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        /** The day's sessions; empty when there are none. */
        public List<DailyInterview> getDailyInterviewList() {
            return dailyInterviewList != null ? dailyInterviewList : new ArrayList<>();
        }
    }
}
