package com.vallenix.android.gwy.mkds.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One level of the position a user enrolls a mock exam for: its id (0 for none), the id as text,
 * and its name.
 */
public class JamEnrollPositionMeta implements Parcelable {
    private long positionId;
    private String positionIdStr;
    private String positionName;

    public JamEnrollPositionMeta() {
    }

    protected JamEnrollPositionMeta(Parcel in) {
        positionId = in.readLong();
        positionIdStr = in.readString();
        positionName = in.readString();
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getPositionIdStr() {
        return positionIdStr;
    }

    public void setPositionIdStr(String positionIdStr) {
        this.positionIdStr = positionIdStr;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(positionId);
        dest.writeString(positionIdStr);
        dest.writeString(positionName);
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
