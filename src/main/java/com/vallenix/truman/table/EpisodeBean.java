package com.vallenix.truman.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.vallenix.truman.data.Episode;

import unnamed.EpisodeDownloadDao;

/**
 * An episode whose material was downloaded, kept by episode id so the material list can name it
 * when offline. The episode is stored as its JSON.
 */
@DatabaseTable(tableName = "episode")
public class EpisodeBean {

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String detail;

    private Episode episode;

    public EpisodeBean() {
    }

    /** Keeps the episode under its id. */
    public void setEpisdoe(Episode episode) {
        this.episode = episode;
        this.id = episode.getId();
        this.detail = EpisodeDownloadDao.toJson(episode);
    }

    /** The stored episode; null when none was stored. */
    public Episode getEpisode() {
        if (episode == null && detail != null) {
            episode = EpisodeDownloadDao.fromJson(detail, Episode.class);
        }
        return episode;
    }
}
