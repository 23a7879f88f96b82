package com.vallenix.android.uni.feature.interviewTraining.data;

import com.vallenix.android.common.data.BaseData;

import java.util.HashMap;
import java.util.List;

/**
 * One weekly interview camp: its period, how many take part, and its sessions grouped by time of
 * day (keyed by the group's number as a decimal string, "1", "2", ...).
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

    public HashMap<String, DailyGroupItem> getDailyGroup() {
        return dailyGroup;
    }

    /** The sessions of one time of day across the week, with the period they share. */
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

        public List<DailyInterview> getDailyInterviewList() {
            return dailyInterviewList;
        }
    }
}
