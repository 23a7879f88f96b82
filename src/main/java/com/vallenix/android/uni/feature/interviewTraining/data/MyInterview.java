/*
 * Carries the user's interview-training state between screens as a Parcelable. The Parcel
 * constructor and writeToParcel handle the six fields in the same order. status goes as an int
 * flag, then the attend count, then three DailyInterview objects written with their class, and
 * finally the enrolled sessions as a typed list. The constructor and writeToParcel must change
 * together.
 */
package com.vallenix.android.uni.feature.interviewTraining.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's interview training: whether it is open to them (status), the current weekly camp,
 * today's live session, the replay period, the sessions they enrolled, and how many take part.
 */
public class MyInterview extends BaseData implements Parcelable {
    private boolean status;
    private int totalAttendNum;
    private DailyInterview weeklyInterview;
    private DailyInterview dailyInterview;
    private DailyInterview replayListInfo;
    private List<DailyInterview> enrollEpisodes;

    public static final Parcelable.Creator<MyInterview> CREATOR = new Parcelable.Creator<MyInterview>() {
        @Override
        public MyInterview createFromParcel(Parcel parcel) {
            return new MyInterview(parcel);
        }

        @Override
        public MyInterview[] newArray(int size) {
            return new MyInterview[size];
        }
    };

    public MyInterview() {
    }

    protected MyInterview(Parcel parcel) {
        // status is written as 1 or 0, and any non-zero value reads back as true.
        status = parcel.readInt() != 0;
        totalAttendNum = parcel.readInt();
        // DailyInterview's class loader resolves the class name that writeParcelable stored; a
        // DailyInterview written as null reads back as null.
        weeklyInterview = parcel.readParcelable(DailyInterview.class.getClassLoader());
        dailyInterview = parcel.readParcelable(DailyInterview.class.getClassLoader());
        replayListInfo = parcel.readParcelable(DailyInterview.class.getClassLoader());
        // A fresh list is made for readTypedList to fill. So enrollEpisodes is never null after
        // unparcelling, and a list written as null comes back empty.
        enrollEpisodes = new ArrayList<>();
        parcel.readTypedList(enrollEpisodes, DailyInterview.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in this order by the Parcel constructor.
        parcel.writeInt(status ? 1 : 0);
        parcel.writeInt(totalAttendNum);
        parcel.writeParcelable(weeklyInterview, flags);
        parcel.writeParcelable(dailyInterview, flags);
        parcel.writeParcelable(replayListInfo, flags);
        // Writes the list's size and then each element, which readTypedList takes back with
        // DailyInterview.CREATOR.
        parcel.writeTypedList(enrollEpisodes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isStatus() {
        return status;
    }

    public int getTotalAttendNum() {
        return totalAttendNum;
    }

    public DailyInterview getWeeklyInterview() {
        return weeklyInterview;
    }

    public DailyInterview getDailyInterview() {
        return dailyInterview;
    }

    public DailyInterview getReplayListInfo() {
        return replayListInfo;
    }

    public List<DailyInterview> getEnrollEpisodes() {
        return enrollEpisodes;
    }
}
