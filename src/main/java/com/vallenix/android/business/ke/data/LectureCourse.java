/*
 * Holds one lecture course's id, prefix, short name, status and chosen province, and moves them
 * between components as a Parcelable. writeToParcel writes them in a fixed order, CREATOR hands
 * the parcel to the Parcel constructor, and that constructor reads them back in the same order,
 * with the province as a nested Location parcel.
 */
package com.vallenix.android.business.ke.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A lecture course (a tab of the lecture home) with its prefix, short name, status and the
 * province chosen for it. Passed to the goods page as a Parcelable.
 */
public class LectureCourse implements Parcelable {
    private int id;
    private String prefix;
    private String name;
    private String shortName;
    private int statusInt;
    private Location selectProvince;

    public LectureCourse() {
    }

    /**
     * Reads fields in exactly writeToParcel's order; changing one side alone shifts every later
     * read and corrupts the object.
     */
    protected LectureCourse(Parcel in) {
        id = in.readInt();
        prefix = in.readString();
        shortName = in.readString();
        statusInt = in.readInt();
        // Location's class loader lets the nested parcel find Location's CREATOR; a null province
        // comes back as null.
        selectProvince = in.readParcelable(Location.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrefix() {
        return prefix;
    }

    /** The course's name; the lecture home shows the short name. */
    public void setName(String name) {
        this.name = name;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getShortName() {
        return shortName;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public void setStatusInt(int statusInt) {
        this.statusInt = statusInt;
    }

    public Location getSelectProvince() {
        return selectProvince;
    }

    public void setSelectProvince(Location selectProvince) {
        this.selectProvince = selectProvince;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(prefix);
        dest.writeString(shortName);
        dest.writeInt(statusInt);
        // Passing flags on writes the nested Location under the same rules as this object.
        dest.writeParcelable(selectProvince, flags);
    }

    /**
     * Android finds this static CREATOR by name to rebuild a LectureCourse, or an array of them,
     * from a parcel.
     */
    public static final Creator<LectureCourse> CREATOR = new Creator<LectureCourse>() {
        @Override
        public LectureCourse createFromParcel(Parcel in) {
            return new LectureCourse(in);
        }

        @Override
        public LectureCourse[] newArray(int size) {
            return new LectureCourse[size];
        }
    };
}
