package com.vallenix.android.business.ke.data;

import java.io.Serializable;

/**
 * A set of extra episodes of a lecture: its title, how many episodes it has, and when it was made
 * and last got an episode (epoch milliseconds).
 */
public class EpisodeSet implements Serializable {
    private long id;
    private String title;
    private int episodeCount;
    private long createdTime;
    private long lastAddEpisodeTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getLastAddEpisodeTime() {
        return lastAddEpisodeTime;
    }
}
