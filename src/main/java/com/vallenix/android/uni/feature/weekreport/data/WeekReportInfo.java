/*
 * Passes the week report version and the latest weeks through an Intent as a Parcelable:
 * writeToParcel writes the version string and then the week list, and CREATOR reads them back in
 * that order into the public constructor.
 */
package com.vallenix.android.uni.feature.weekreport.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The week report version and the latest weeks, newest first, as the home data version gives them;
 * handed to the week report screen as an extra.
 */
public class WeekReportInfo extends BaseData implements Parcelable {
    private String weekReportVersion;
    private List<String> latestWeek;

    public static final Parcelable.Creator<WeekReportInfo> CREATOR = new Parcelable.Creator<WeekReportInfo>() {
        @Override
        public WeekReportInfo createFromParcel(Parcel parcel) {
            // createStringArrayList returns null when a null list was written, so a null
            // latestWeek stays null after the round trip and the week report screen shows its
            // no-report text.
            return new WeekReportInfo(parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public WeekReportInfo[] newArray(int size) {
            return new WeekReportInfo[size];
        }
    };

    public WeekReportInfo(String weekReportVersion, List<String> latestWeek) {
        this.weekReportVersion = weekReportVersion;
        this.latestWeek = latestWeek;
    }

    public String getWeekReportVersion() {
        return weekReportVersion;
    }

    /**
     * Returns the stored list itself, without a type argument; the week report screen takes get(0)
     * as the newest week.
     */
    public List getLatestWeek() {
        return latestWeek;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(weekReportVersion);
        // A null list is written as null, so the reader can tell no list apart from an empty one.
        parcel.writeStringList(latestWeek == null ? null : new ArrayList<String>(latestWeek));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
