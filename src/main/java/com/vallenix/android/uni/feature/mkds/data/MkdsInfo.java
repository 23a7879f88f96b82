package com.vallenix.android.uni.feature.mkds.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.solution.IdName;

/**
 * A mock exam (mkds): its course, subject, exam time, how users enroll (enrollMode2), label and
 * texts. The papers can be seen from PREVIEW_QUESTION_TIME before the start, and an enrolled user
 * can still enter until LATE_TIME after it.
 */
public class MkdsInfo extends BaseData implements Parcelable {
    /** How long before the start the exam can be entered, in milliseconds. */
    public static final long PREVIEW_QUESTION_TIME = 30 * 60 * 1000L;
    /** How long after the start an enrolled user can still enter, in milliseconds. */
    public static final long LATE_TIME = 30 * 60 * 1000L;

    private int id;
    private int courseId;
    private String coursePrefix;
    private String subject;
    private long startTime;
    private long endTime;
    private int enrollMode2;
    private int headJamId;
    private int fullMark;
    private IdName jamLabel;
    private String popTipText;
    private String jamDesc;
    private String jamDescWithLink;
    private String mobileDesc;
    private String awardDesc;
    private String enrollShareText;

    public static final Parcelable.Creator<MkdsInfo> CREATOR = new Parcelable.Creator<MkdsInfo>() {
        @Override
        public MkdsInfo createFromParcel(Parcel parcel) {
            return new MkdsInfo(parcel);
        }

        @Override
        public MkdsInfo[] newArray(int size) {
            return new MkdsInfo[size];
        }
    };

    public MkdsInfo() {
    }

    protected MkdsInfo(Parcel parcel) {
        id = parcel.readInt();
        courseId = parcel.readInt();
        coursePrefix = parcel.readString();
        subject = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        enrollMode2 = parcel.readInt();
        headJamId = parcel.readInt();
        fullMark = parcel.readInt();
        if (parcel.readInt() != 0) {
            jamLabel = new IdName(parcel.readInt(), parcel.readString());
        }
        popTipText = parcel.readString();
        jamDesc = parcel.readString();
        jamDescWithLink = parcel.readString();
        mobileDesc = parcel.readString();
        awardDesc = parcel.readString();
        enrollShareText = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in this order by the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeInt(courseId);
        parcel.writeString(coursePrefix);
        parcel.writeString(subject);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeInt(enrollMode2);
        parcel.writeInt(headJamId);
        parcel.writeInt(fullMark);
        parcel.writeInt(jamLabel == null ? 0 : 1);
        if (jamLabel != null) {
            parcel.writeInt(jamLabel.getId());
            parcel.writeString(jamLabel.getName());
        }
        parcel.writeString(popTipText);
        parcel.writeString(jamDesc);
        parcel.writeString(jamDescWithLink);
        parcel.writeString(mobileDesc);
        parcel.writeString(awardDesc);
        parcel.writeString(enrollShareText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCoursePrefix() {
        return coursePrefix;
    }

    public String getSubject() {
        return subject;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** 0: no enrolling needed; 1 and 2: the two ways of enrolling the exam screens offer. */
    public int getEnrollMode2() {
        return enrollMode2;
    }

    /** The exam this one follows up, 0 for none. */
    public int getHeadJamId() {
        return headJamId;
    }

    public int getFullMark() {
        return fullMark;
    }

    public IdName getJamLabel() {
        return jamLabel;
    }

    public String getPopTipText() {
        return popTipText;
    }

    public String getJamDesc() {
        return jamDesc;
    }

    public String getJamDescWithLink() {
        return jamDescWithLink;
    }

    public String getMobileDesc() {
        return mobileDesc;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public String getEnrollShareText() {
        return enrollShareText;
    }
}
