package com.vallenix.android.business.ke.data;

/**
 * The fields every ke episode has: id, title, times, teacher and the user's watch record.
 */
public class BaseEpisode {
    private long id;
    private String title;
    private long startTime;
    private long endTime;
    private Teacher teacher;
    private EpisodeWatch episodeWatch;

    /**
     * How far the user has watched an episode.
     */
    public static class EpisodeWatch {
        private int watchedLength;
        private double watchedPercent;

        /** Seconds watched. */
        public int getWatchedLength() {
            return watchedLength;
        }

        public double getWatchedPercent() {
            return watchedPercent;
        }
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    /** Null when the user has no watch record. */
    public EpisodeWatch getEpisodeWatch() {
        return episodeWatch;
    }

    public void setEpisodeWatch(EpisodeWatch episodeWatch) {
        this.episodeWatch = episodeWatch;
    }
}
