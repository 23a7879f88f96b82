/*
 * Carries a week number and a version between screens as a Parcelable; CREATOR rebuilds it through
 * the Parcel constructor, which reads the two ints in the order writeToParcel writes them.
 */
package com.vallenix.android.uni.feature.weekreport.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's report for one week, handed to the week report screen as an extra.
 */
public class WeekReport extends BaseData implements Parcelable {
    private int week;
    private int version;

    public static final Parcelable.Creator<WeekReport> CREATOR = new Parcelable.Creator<WeekReport>() {
        @Override
        public WeekReport createFromParcel(Parcel parcel) {
            return new WeekReport(parcel);
        }

        @Override
        public WeekReport[] newArray(int size) {
            return new WeekReport[size];
        }
    };

    public WeekReport() {
    }

    /**
     * Must read week and then version, matching writeToParcel; since both are ints, swapping the
     * order on either side would silently exchange the two values.
     */
    protected WeekReport(Parcel parcel) {
        week = parcel.readInt();
        version = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(week);
        parcel.writeInt(version);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
