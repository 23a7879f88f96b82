/*
 * Extends BaseEpisode with the teacher-side fields of one episode: the number of participants, the
 * course id and the enter-room interval. The base class's parcel data goes first and these three
 * ints follow, in the same order on write and read.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherEpisode extends BaseEpisode {

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setEnterRoomTimeInterval(int enterRoomTimeInterval) {
        this.enterRoomTimeInterval = enterRoomTimeInterval;
    }

    /*
     *  当前课次参与人数
     */
    private int studentCount;

    private int courseId;
    private int enterRoomTimeInterval;

    public int getStudentCount() {
        return studentCount;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getEnterRoomTimeInterval() {
        return enterRoomTimeInterval;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, matching super(in) in the Parcel constructor, so the three ints
        // below land after them.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.studentCount);
        dest.writeInt(this.courseId);
        dest.writeInt(this.enterRoomTimeInterval);
    }

    public TeacherEpisode() {
    }

    protected TeacherEpisode(Parcel in) {
        super(in);
        this.studentCount = in.readInt();
        this.courseId = in.readInt();
        this.enterRoomTimeInterval = in.readInt();
    }

    /**
     * Android finds this field by name to rebuild TeacherEpisode objects, calling the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<TeacherEpisode> CREATOR = new Parcelable.Creator<TeacherEpisode>() {
        @Override
        public TeacherEpisode createFromParcel(Parcel source) {
            return new TeacherEpisode(source);
        }

        @Override
        public TeacherEpisode[] newArray(int size) {
            return new TeacherEpisode[size];
        }
    };
}
