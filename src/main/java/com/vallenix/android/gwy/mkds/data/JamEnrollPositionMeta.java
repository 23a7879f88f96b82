package com.vallenix.android.gwy.mkds.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.uni.feature.mkds.data.MkdsPositionInfo;

/**
 * One level of the position a user enrolls a mock exam for: its id (0 for none), the id as text,
 * and its name: the mock exam's {@link MkdsPositionInfo}, carried in a Parcel.
 */
public class JamEnrollPositionMeta extends MkdsPositionInfo implements Parcelable {

    public JamEnrollPositionMeta() {
    }

    protected JamEnrollPositionMeta(Parcel in) {
        setPositionId(in.readLong());
        setPositionIdStr(in.readString());
        setPositionName(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getPositionId());
        dest.writeString(getPositionIdStr());
        dest.writeString(getPositionName());
    }

    public static final Creator<JamEnrollPositionMeta> CREATOR = new Creator<JamEnrollPositionMeta>() {
        @Override
        public JamEnrollPositionMeta createFromParcel(Parcel in) {
            return new JamEnrollPositionMeta(in);
        }

        @Override
        public JamEnrollPositionMeta[] newArray(int size) {
            return new JamEnrollPositionMeta[size];
        }
    };
}
