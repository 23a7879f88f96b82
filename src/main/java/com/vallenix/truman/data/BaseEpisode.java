/*
 * Holds the fields common to an episode: id, status, title, start and end times, a material id and
 * an offline size. It also holds an optional teacher, comment statistics and the viewer's watch
 * history. It can be sent through an Android Parcel, where the write and read steps must use the
 * same field order.
 */
package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class BaseEpisode extends BaseData
    implements Parcelable
{
    /**
     * Records how many times the episode was watched and what share of it was seen. It goes into
     * the parcel as an int followed by a double.
     */
    public static class WatchHistory extends BaseData
        implements Parcelable
    {

        public static final Parcelable.Creator<WatchHistory> CREATOR = new Parcelable.Creator<WatchHistory>() {

            @Override
            public final WatchHistory createFromParcel(Parcel parcel)
            {
                return new WatchHistory(parcel);
            }

            @Override
            public final WatchHistory[] newArray(int size)
            {
                return new WatchHistory[size];
            }

        };
        int watchedTimes;
        double watchedPercent;

        public int getWatchedTimes()
        {
            return watchedTimes;
        }

        public double getWatchedPercent()
        {
            return watchedPercent;
        }

        public void setWatchedTimes(int watchedTimes)
        {
            this.watchedTimes = watchedTimes;
        }

        public void setWatchedPercent(double watchedPercent)
        {
            this.watchedPercent = watchedPercent;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags)
        {
            parcel.writeInt(watchedTimes);
            parcel.writeDouble(watchedPercent);
        }

        public WatchHistory()
        {
        }

        public WatchHistory(int watchedTimes, double watchedPercent)
        {
            this.watchedTimes = watchedTimes;
            this.watchedPercent = watchedPercent;
        }

        /**
         * Reads in the order writeToParcel wrote, int then double; swapping them would mix up the
         * two values.
         */
        protected WatchHistory(Parcel parcel)
        {
            watchedTimes = parcel.readInt();
            watchedPercent = parcel.readDouble();
        }
    }


    /**
     * Android uses this to rebuild BaseEpisode objects from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BaseEpisode> CREATOR = new Parcelable.Creator<BaseEpisode>() {

        @Override
        public final BaseEpisode createFromParcel(Parcel parcel)
        {
            return new BaseEpisode(parcel);
        }

        @Override
        public final BaseEpisode[] newArray(int size)
        {
            return new BaseEpisode[size];
        }

    };
    protected float offlineSize;
    protected Teacher teacher;
    protected EpisodeCommentStat commentStat;
    protected WatchHistory watchHistory;
    protected int id;
    protected long endTime;
    protected String title;
    protected int status;
    protected long startTime;
    protected String materialId;

    public BaseEpisode()
    {
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setMaterialId(String materialId)
    {
        this.materialId = materialId;
    }

    public void setOfflineSize(float offlineSize)
    {
        this.offlineSize = offlineSize;
    }

    public void setTeacher(Teacher teacher)
    {
        this.teacher = teacher;
    }

    public void setCommentStat(EpisodeCommentStat commentStat)
    {
        this.commentStat = commentStat;
    }

    public void setWatchHistory(WatchHistory watchHistory)
    {
        this.watchHistory = watchHistory;
    }

    public int getId()
    {
        return id;
    }

    public int getStatus()
    {
        return status;
    }

    public String getTitle()
    {
        return title;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public String getMaterialId()
    {
        return materialId;
    }

    public float getOfflineSize()
    {
        return offlineSize;
    }

    public Teacher getTeacher()
    {
        return teacher;
    }

    public EpisodeCommentStat getCommentStat()
    {
        return commentStat;
    }

    public WatchHistory getWatchHistory()
    {
        return watchHistory;
    }

    /**
     * Returns the same creator as the static field, for callers that reach it through a getter.
     */
    public static Parcelable.Creator<BaseEpisode> getCREATOR()
    {
        return CREATOR;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the seven plain fields first, then the three nested Parcelables. writeParcelable also
     * records a null, so a missing teacher, comment stat or watch history still makes the trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeInt(id);
        parcel.writeInt(status);
        parcel.writeString(title);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeString(materialId);
        parcel.writeFloat(offlineSize);
        parcel.writeParcelable(teacher, flags);
        parcel.writeParcelable(commentStat, flags);
        parcel.writeParcelable(watchHistory, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding a field means adding it
     * at the same place in both methods, or every later value is read from the wrong offset.
     */
    protected BaseEpisode(Parcel parcel)
    {
        id = parcel.readInt();
        status = parcel.readInt();
        title = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
        materialId = parcel.readString();
        offlineSize = parcel.readFloat();
        // Each nested object is read with its own class's loader, so Parcel can find its CREATOR.
        // A null written earlier comes back as null.
        teacher = (Teacher)parcel.readParcelable(Teacher.class.getClassLoader());
        commentStat = (EpisodeCommentStat)parcel.readParcelable(EpisodeCommentStat.class.getClassLoader());
        watchHistory = (WatchHistory)parcel.readParcelable(WatchHistory.class.getClassLoader());
    }
}
