package com.vallenix.android.uni.feature.mkds.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's standing among those who enrolled for the same position in a mock exam: rank of
 * total, highest and average score, last year's interview line (0 when unknown), and how the
 * position was chosen (enrollMode2: 0 none, 1 by name, 2 by id and name).
 */
public class MkdsPositionScore extends BaseData implements Parcelable {
    private int enrollMode2;
    private String positionIdStr;
    private String positionName;
    private int rank;
    private int total;
    private double highestScore;
    private double avgScore;
    private double interviewScore;

    public static final Parcelable.Creator<MkdsPositionScore> CREATOR = new Parcelable.Creator<MkdsPositionScore>() {
        @Override
        public MkdsPositionScore createFromParcel(Parcel parcel) {
            return new MkdsPositionScore(parcel);
        }

        @Override
        public MkdsPositionScore[] newArray(int size) {
            return new MkdsPositionScore[size];
        }
    };

    public MkdsPositionScore() {
    }

    protected MkdsPositionScore(Parcel parcel) {
        enrollMode2 = parcel.readInt();
        positionIdStr = parcel.readString();
        positionName = parcel.readString();
        rank = parcel.readInt();
        total = parcel.readInt();
        highestScore = parcel.readDouble();
        avgScore = parcel.readDouble();
        interviewScore = parcel.readDouble();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in this order by the Parcel constructor.
        parcel.writeInt(enrollMode2);
        parcel.writeString(positionIdStr);
        parcel.writeString(positionName);
        parcel.writeInt(rank);
        parcel.writeInt(total);
        parcel.writeDouble(highestScore);
        parcel.writeDouble(avgScore);
        parcel.writeDouble(interviewScore);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEnrollMode2() {
        return enrollMode2;
    }

    public String getPositionIdStr() {
        return positionIdStr;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }

    public double getHighestScore() {
        return highestScore;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public double getInterviewScore() {
        return interviewScore;
    }
}
