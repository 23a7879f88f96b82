/*
 * Holds a province's id and short name and parcels them, so a LectureCourse can carry its chosen
 * province inside its own parcel.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A province the course goods are chosen for.
 */
public class Location implements Parcelable {
    private int id;
    private String shortName;

    public Location() {
    }

    /**
     * Reads id, then short name, the same order writeToParcel writes them; a null short name comes
     * back as null.
     */
    protected Location(Parcel in) {
        id = in.readInt();
        shortName = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(shortName);
    }

    /**
     * LectureCourse's readParcelable reaches this CREATOR to rebuild the province.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
