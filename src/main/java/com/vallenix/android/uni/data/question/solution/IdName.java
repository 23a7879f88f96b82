/*
 * Pairs an int id with a string name and lets it travel between components as a Parcel.
 * writeToParcel puts the id and then the name, and CREATOR reads them back in that same order
 * through the two-argument constructor.
 */
package com.vallenix.android.uni.data.question.solution;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * An id with its display name (keypoints, tags, labels, filter items); parcelable, so lists of
 * them can be handed to a screen or dialog.
 */
public class IdName extends BaseData implements Parcelable {
    public static final Parcelable.Creator<IdName> CREATOR = new Parcelable.Creator<IdName>() {
        @Override
        public IdName createFromParcel(Parcel parcel) {
            // Reads the id before the name, the order writeToParcel writes them; swapping either
            // side would mis-read the parcel.
            return new IdName(parcel.readInt(), parcel.readString());
        }

        @Override
        public IdName[] newArray(int size) {
            return new IdName[size];
        }
    };

    private int id;
    private String name;

    public IdName() {
    }

    /**
     * The id keeps the int default 0 here.
     */
    public IdName(String name) {
        this.name = name;
    }

    public IdName(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
