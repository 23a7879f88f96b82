/*
 * Holds a teacher's id, name, avatar, brief, desc and score, read through getters. The same six
 * values are written to a Parcel and read back through CREATOR.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * A lecture's teacher as the lecture API sends it: name, avatar, short and long introduction, and
 * the average score (out of 10) that students gave.
 */
public class Teacher extends BaseData implements Parcelable {

    public static final Parcelable.Creator<Teacher> CREATOR = new Parcelable.Creator<Teacher>() {
        @Override
        public Teacher createFromParcel(Parcel parcel) {
            return new Teacher(parcel);
        }

        @Override
        public Teacher[] newArray(int size) {
            return new Teacher[size];
        }
    };

    private int id;
    private String name;
    private String avatar;
    private String brief;
    private String desc;
    private float score;

    /**
     * Leaves every field at its default: 0, null and 0.0f.
     */
    public Teacher() {
    }

    /**
     * Reads in writeToParcel's order: int id, then the strings name, avatar, brief and desc, then
     * float score. A new field must go at the same place in both methods, or later values are read
     * into the wrong fields.
     */
    protected Teacher(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        avatar = parcel.readString();
        brief = parcel.readString();
        desc = parcel.readString();
        score = parcel.readFloat();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBrief() {
        return brief;
    }

    public String getDesc() {
        return desc;
    }

    public float getScore() {
        return score;
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(avatar);
        parcel.writeString(brief);
        parcel.writeString(desc);
        parcel.writeFloat(score);
    }
}
