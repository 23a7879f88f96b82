package com.vallenix.truman.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.TimeUtils;

/**
 * An episode of a lecture as the student sees it: BaseEpisode's fields plus the keynote shown in
 * class, the play status and, once loaded for playing, the ticket to enter it. The ticket is not
 * written to a Parcel; it is loaded again where it is needed.
 */
public class Episode extends BaseEpisode {
    public static final int PLAY_STATUS_NOT_STARTED = 0;

    private int keynoteId;
    private int playStatus;
    private Ticket ticket;

    public Episode() {
    }

    /** Reads in the same order as writeToParcel, after BaseEpisode's own fields. */
    protected Episode(Parcel in) {
        super(in);
        this.keynoteId = in.readInt();
        this.playStatus = in.readInt();
    }

    public static final Parcelable.Creator<Episode> CREATOR = new Parcelable.Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel source) {
            return new Episode(source);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.keynoteId);
        dest.writeInt(this.playStatus);
    }

    /** The episode's display name, its title. */
    public String getName() {
        return title;
    }

    public int getKeynoteId() {
        return keynoteId;
    }

    /** 0 (PLAY_STATUS_NOT_STARTED) until the class has begun. */
    public int getPlayStatus() {
        return playStatus;
    }

    public Ticket getTicket() {
        return ticket;
    }

    /** The offline package size, given in MB, in bytes. */
    public long getOfflineSizeBytes() {
        return (long) (offlineSize * 1024 * 1024);
    }

    /** The class time as a range from start to end. */
    public String formatTime() {
        return TimeUtils.formatTimeRange(startTime, endTime);
    }
}
