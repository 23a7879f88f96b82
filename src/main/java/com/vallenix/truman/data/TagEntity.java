/*
 * Wraps the list of tags in datas. Each DatasEntity holds an id, a name and a virtual tag id. A
 * DatasEntity can be written to a Parcel and rebuilt from one through CREATOR.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The tags by which a course's episodes may be filtered. A tag may be virtual: it then also
 * names the virtual tag that the server filters by.
 */
public class TagEntity extends BaseData {

    /**
     * Nothing in this class assigns it, so it stays null unless it is filled when the reply is
     * parsed. The getter hands out the list itself.
     */
    private List<DatasEntity> datas;

    public List<DatasEntity> getDatas() {
        return datas;
    }

    /** One tag. */
    public static class DatasEntity extends BaseData implements Parcelable {

        public static final Parcelable.Creator<DatasEntity> CREATOR = new Parcelable.Creator<DatasEntity>() {
            @Override
            public DatasEntity createFromParcel(Parcel parcel) {
                // The reads must follow writeToParcel's order exactly: long id, then string name,
                // then long virtualTagId. Changing only one side shifts every later value.
                return new DatasEntity(parcel.readLong(), parcel.readString(), parcel.readLong());
            }

            @Override
            public DatasEntity[] newArray(int size) {
                return new DatasEntity[size];
            }
        };

        private long id;
        private String name;
        private long virtualTagId;

        /**
         * The only constructor, which CREATOR also uses. It takes every field at once.
         */
        public DatasEntity(long id, String name, long virtualTagId) {
            this.id = id;
            this.name = name;
            this.virtualTagId = virtualTagId;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getVirtualTagId() {
            return virtualTagId;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeLong(id);
            parcel.writeString(name);
            parcel.writeLong(virtualTagId);
        }
    }
}
