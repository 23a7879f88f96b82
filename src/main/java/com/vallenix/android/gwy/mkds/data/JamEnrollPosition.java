package com.vallenix.android.gwy.mkds.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The position a user enrolls a mock exam for, as its levels from the top down. Passed back from
 * the position picker as a Parcelable.
 */
public class JamEnrollPosition implements Parcelable {
    private List<JamEnrollPositionMeta> metas;

    public JamEnrollPosition() {
    }

    protected JamEnrollPosition(Parcel in) {
        metas = in.createTypedArrayList(JamEnrollPositionMeta.CREATOR);
    }

    /** The levels, in an ArrayList (the picker receives them as one). */
    public List<JamEnrollPositionMeta> getMetas() {
        return metas;
    }

    public void setMetas(List<JamEnrollPositionMeta> metas) {
        this.metas = metas == null ? null : new ArrayList<>(metas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(metas);
    }

    public static final Creator<JamEnrollPosition> CREATOR = new Creator<JamEnrollPosition>() {
        @Override
        public JamEnrollPosition createFromParcel(Parcel in) {
            return new JamEnrollPosition(in);
        }

        @Override
        public JamEnrollPosition[] newArray(int size) {
            return new JamEnrollPosition[size];
        }
    };
}
