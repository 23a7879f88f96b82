/*
 * Stores one user's comment on an episode: ids, creation time, a score, the text and a permit
 * flag. It can be passed through an Android Parcel, and the fields are written and read back in
 * one fixed order.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class EpisodeComment extends BaseData
    implements Parcelable
{

    /**
     * Rebuilds comments from a Parcel by calling the protected Parcel constructor, and makes typed
     * arrays for Parcel's array handling.
     */
    public static final Parcelable.Creator<EpisodeComment> CREATOR = new Parcelable.Creator<EpisodeComment>() {

        @Override
        public final EpisodeComment createFromParcel(Parcel parcel)
        {
            return new EpisodeComment(parcel);
        }

        @Override
        public final EpisodeComment[] newArray(int size)
        {
            return new EpisodeComment[size];
        }

    };
    private int id;
    private long createdTime;
    private boolean permit;
    private int userId;
    private int score;
    private int episodeId;
    private String comment;

    public EpisodeComment()
    {
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setCreatedTime(long createdTime)
    {
        this.createdTime = createdTime;
    }

    public void setPermit(boolean permit)
    {
        this.permit = permit;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public void setScore(int score)
    {
        this.score = score;
    }

    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public int getId()
    {
        return id;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public boolean isPermit()
    {
        return permit;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getScore()
    {
        return score;
    }

    public int getEpisodeId()
    {
        return episodeId;
    }

    public String getComment()
    {
        return comment;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor: id, createdTime, permit, userId, score,
     * episodeId, comment.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(id);
        parcel.writeLong(createdTime);
        // Parcel has no boolean writer for a single value here, so permit goes in as one byte: 1
        // for true, 0 for false.
        parcel.writeByte((byte)(permit ? 1 : 0));
        parcel.writeInt(userId);
        parcel.writeInt(score);
        parcel.writeInt(episodeId);
        parcel.writeString(comment);
    }

    /**
     * Reads back in the order writeToParcel used; a change to one method's order without the other
     * moves every later field.
     */
    protected EpisodeComment(Parcel parcel)
    {
        id = parcel.readInt();
        createdTime = parcel.readLong();
        // Any nonzero byte reads as true, so a written 1 gives permit == true and 0 gives false.
        permit = parcel.readByte() != 0;
        userId = parcel.readInt();
        score = parcel.readInt();
        episodeId = parcel.readInt();
        comment = parcel.readString();
    }
}
