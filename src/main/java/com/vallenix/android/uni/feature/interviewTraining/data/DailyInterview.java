/*
 * Holds one daily interview session: its id and title, its time span, attendant and observer
 * limits with the places left, a room count, and whether and how the user attends. It crosses
 * Android component boundaries as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.vallenix.android.uni.feature.interviewTraining.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class DailyInterview extends BaseData implements Parcelable {
    private int id;
    private String title;
    private int attendantLimit;
    private int leftAttendantNum;
    /**
     * Start and end times are longs that nothing here converts, so their unit is whatever the code
     * filling them uses.
     */
    private long startTime;
    private long endTime;
    private boolean hasAttend;
    /**
     * The named values are at the end of the class: ATTEND_TYPE_ENROLL is 1 and
     * ATTEND_TYPE_OBSERVE is 2.
     */
    private int attendType;
    private int observerLimit;
    private int leftObserverNum;
    private int inRoomNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAttendantLimit() {
        return attendantLimit;
    }

    public void setAttendantLimit(int attendantLimit) {
        this.attendantLimit = attendantLimit;
    }

    public int getLeftAttendantNum() {
        return leftAttendantNum;
    }

    public void setLeftAttendantNum(int leftAttendantNum) {
        this.leftAttendantNum = leftAttendantNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isHasAttend() {
        return hasAttend;
    }

    public void setHasAttend(boolean hasAttend) {
        this.hasAttend = hasAttend;
    }

    public int getAttendType() {
        return attendType;
    }

    public void setAttendType(int attendType) {
        this.attendType = attendType;
    }

    public int getObserverLimit() {
        return observerLimit;
    }

    public void setObserverLimit(int observerLimit) {
        this.observerLimit = observerLimit;
    }

    public int getLeftObserverNum() {
        return leftObserverNum;
    }

    public void setLeftObserverNum(int leftObserverNum) {
        this.leftObserverNum = leftObserverNum;
    }

    public int getInRoomNum() {
        return inRoomNum;
    }

    public void setInRoomNum(int inRoomNum) {
        this.inRoomNum = inRoomNum;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        // Changing a field on one side only shifts every later value read.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.attendantLimit);
        dest.writeInt(this.leftAttendantNum);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // The flag goes out as one byte, 1 or 0, and the constructor turns it back with != 0.
        dest.writeByte(hasAttend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.attendType);
        dest.writeInt(this.observerLimit);
        dest.writeInt(this.leftObserverNum);
        dest.writeInt(this.inRoomNum);
    }

    /**
     * Leaves every field at its default (zero, false or null) for the setters to fill.
     */
    public DailyInterview() {
    }

    protected DailyInterview(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.attendantLimit = in.readInt();
        this.leftAttendantNum = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        // Any nonzero byte reads as true.
        this.hasAttend = in.readByte() != 0;
        this.attendType = in.readInt();
        this.observerLimit = in.readInt();
        this.leftObserverNum = in.readInt();
        this.inRoomNum = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<DailyInterview> CREATOR = new Parcelable.Creator<DailyInterview>() {
        @Override
        public DailyInterview createFromParcel(Parcel source) {
            return new DailyInterview(source);
        }

        @Override
        public DailyInterview[] newArray(int size) {
            return new DailyInterview[size];
        }
    };

    public static final int ATTEND_TYPE_ENROLL = 1;
    public static final int ATTEND_TYPE_OBSERVE = 2;
}
