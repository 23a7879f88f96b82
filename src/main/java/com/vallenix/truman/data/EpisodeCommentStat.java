/*
 * Holds rating totals for one episode: the comment count, the average score, the viewer's own
 * score and a count for each star level from one to five. It can travel through an Android Parcel,
 * with nine values written and read in the same order. Nothing here works out count or avgScore
 * from the star counts; each value is kept just as it was set.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodeCommentStat
    implements Parcelable
{

    /**
     * Rebuilds instances from a Parcel through the protected Parcel constructor. BaseEpisode
     * relies on it when it reads its commentStat.
     */
    public static final Parcelable.Creator<EpisodeCommentStat> CREATOR = new Parcelable.Creator<EpisodeCommentStat>() {

        @Override
        public final EpisodeCommentStat createFromParcel(Parcel parcel)
        {
            return new EpisodeCommentStat(parcel);
        }

        @Override
        public final EpisodeCommentStat[] newArray(int size)
        {
            return new EpisodeCommentStat[size];
        }

    };
    private int count;
    private float avgScore;
    private float myScore;
    private int episodeId;
    private int oneStarCount;
    private int twoStarCount;
    private int threeStarCount;
    private int fourStarCount;
    private int fiveStarCount;

    public EpisodeCommentStat()
    {
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setAvgScore(float avgScore)
    {
        this.avgScore = avgScore;
    }

    /**
     * The setter takes an int while the field is a float, so a score of 4 is kept as 4.0 and
     * getMyScore returns 4.0.
     */
    public void setMyScore(int myScore)
    {
        this.myScore = myScore;
    }

    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public void setOneStarCount(int oneStarCount)
    {
        this.oneStarCount = oneStarCount;
    }

    public void setTwoStarCount(int twoStarCount)
    {
        this.twoStarCount = twoStarCount;
    }

    public void setThreeStarCount(int threeStarCount)
    {
        this.threeStarCount = threeStarCount;
    }

    public void setFourStarCount(int fourStarCount)
    {
        this.fourStarCount = fourStarCount;
    }

    public void setFiveStarCount(int fiveStarCount)
    {
        this.fiveStarCount = fiveStarCount;
    }

    /**
     * Returns the stored count. It is not checked against the sum of the five star counts.
     */
    public int getCount()
    {
        return count;
    }

    public float getAvgScore()
    {
        return avgScore;
    }

    public float getMyScore()
    {
        return myScore;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public int getOneStarCount()
    {
        return oneStarCount;
    }

    public int getTwoStarCount()
    {
        return twoStarCount;
    }

    public int getThreeStarCount()
    {
        return threeStarCount;
    }

    public int getFourStarCount()
    {
        return fourStarCount;
    }

    public int getFiveStarCount()
    {
        return fiveStarCount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes an int, two floats, then six ints. The Parcel constructor must read the same types in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(count);
        parcel.writeFloat(avgScore);
        parcel.writeFloat(myScore);
        parcel.writeInt(episodeId);
        parcel.writeInt(oneStarCount);
        parcel.writeInt(twoStarCount);
        parcel.writeInt(threeStarCount);
        parcel.writeInt(fourStarCount);
        parcel.writeInt(fiveStarCount);
    }

    /**
     * Mirrors writeToParcel exactly. For example, reading myScore before avgScore would swap the
     * two floats without any error.
     */
    protected EpisodeCommentStat(Parcel parcel)
    {
        count = parcel.readInt();
        avgScore = parcel.readFloat();
        myScore = parcel.readFloat();
        episodeId = parcel.readInt();
        oneStarCount = parcel.readInt();
        twoStarCount = parcel.readInt();
        threeStarCount = parcel.readInt();
        fourStarCount = parcel.readInt();
        fiveStarCount = parcel.readInt();
    }
}
