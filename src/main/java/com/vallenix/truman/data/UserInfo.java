/*
 * Holds a live-room user's id, name and nickname. The three values are written to a Parcel and
 * read back in the same order through CREATOR.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of a live room: id, account name and nickname. The mic queue of {@link RoomInfo} holds
 * them.
 */
public class UserInfo implements Parcelable {

    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    private int id;
    private String name;
    private String nickname;

    public UserInfo() {
    }

    /**
     * The order must match writeToParcel: int id, then string name, then string nickname.
     */
    protected UserInfo(Parcel parcel) {
        id = parcel.readInt();
        name = parcel.readString();
        nickname = parcel.readString();
    }

    public int getId() {
        return id;
    }

    /**
     * id is the only field with a setter. Apart from this, only the Parcel constructor assigns
     * name and nickname.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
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
        parcel.writeString(nickname);
    }
}
