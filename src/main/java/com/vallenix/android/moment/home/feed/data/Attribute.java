/*
 * Carries an item's id and its like and favourite flags between screens as a Parcelable.
 * writeToParcel writes the id as a long and each flag as one byte, 1 for true and 0 for false. The
 * Parcel constructor reads them back in that same order, and CREATOR is what Android uses to
 * rebuild an instance from a parcel.
 */
package com.vallenix.android.moment.home.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a detail page hands back about the item it showed (under this class's name): its id and
 * whether the user now likes and favours it.
 */
public class Attribute implements Parcelable {

    public long id;
    public boolean like;
    public boolean favorite;

    public Attribute(long id, boolean like, boolean favorite) {
        this.id = id;
        this.like = like;
        this.favorite = favorite;
    }

    /**
     * The reads must follow the order of the writes in writeToParcel; any nonzero byte reads as
     * true.
     */
    protected Attribute(Parcel in) {
        id = in.readLong();
        like = in.readByte() != 0;
        favorite = in.readByte() != 0;
    }

    public long getId() {
        return id;
    }

    public boolean isLike() {
        return like;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparcelling, and newArray lets
     * it build typed arrays.
     */
    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
