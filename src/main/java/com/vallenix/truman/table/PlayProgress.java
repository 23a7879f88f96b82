/*
 * Stores an offline play position for each pair of user and episode, keyed by a string built from
 * both ids.
 */
package com.vallenix.truman.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Where a user stopped watching a downloaded episode offline, one row per user and episode.
 */
@DatabaseTable(tableName = "play_progress")
public class PlayProgress {

    /**
     * Joins both ids. For example, uid 12 and episode 345 give "12_345", so each pair has one key.
     */
    @DatabaseField(id = true)
    private String _id; // uid_episodeId
    /**
     * uid and episodeId share one unique index, so the table refuses a second row for the same
     * pair.
     */
    @DatabaseField(uniqueIndexName = "uid_episodeId")
    private int uid;
    @DatabaseField(uniqueIndexName = "uid_episodeId")
    private int episodeId;
    @DatabaseField
    private int progress;

    /**
     * ORMLite builds rows through a no-argument constructor.
     */
    public PlayProgress() {
    }

    public PlayProgress(int uid, int episodeId, int progress) {
        this._id = uid + "_" + episodeId;
        this.uid = uid;
        this.episodeId = episodeId;
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
