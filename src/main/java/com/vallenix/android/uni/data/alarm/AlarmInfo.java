package com.vallenix.android.uni.data.alarm;

import com.vallenix.android.common.data.BaseData;

import java.util.Calendar;

/**
 * A stored alarm: its kind (type), the time of day it rings, the absolute time of the next ring,
 * whether it makes a sound, and extra data (for live alarms "userId||..." or an episode's JSON).
 */
public class AlarmInfo extends BaseData {
    private int id;
    private int type;
    private int hour;
    private int minute;
    private long alarmTime;
    private boolean ring;
    private String extraInfo;

    /** The current hour of day and minute, as {hour, minute}. */
    public static int[] getCurrTime() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public boolean isRing() {
        return ring;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
