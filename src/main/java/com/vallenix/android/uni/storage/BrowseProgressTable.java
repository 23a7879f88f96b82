/*
 * Stores one integer progress value per (courseId, type, keypointId) triple in the browse_progress
 * table and reads it back. Version 6 is passed to UniDbTable together with the create statement.
 */
package com.vallenix.android.uni.storage;

import unnamed.IntRowMapper;

public class BrowseProgressTable extends UniDbTable {
    public static final String BROWSE_PROGRESS_TABLE_NAME = "browse_progress";
    public static final int BROWSE_PROGRESS_TABLE_VERSION = 6;
    public static final String BROWSE_PROGRESS_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + BROWSE_PROGRESS_TABLE_NAME + " (" +
                    "courseId INT NOT NULL, " +
                    "type VARCHAR(255) NOT NULL, " +
                    "keypointId INT NOT NULL, " +
                    "progress INT NOT NULL, " +
                    "PRIMARY KEY(courseId, type, keypointId)" +
                    ")";

    public BrowseProgressTable() {
        super(BROWSE_PROGRESS_TABLE_NAME, BROWSE_PROGRESS_TABLE_CREATE_STMT, BROWSE_PROGRESS_TABLE_VERSION);
    }

    /**
     * Reads the single progress cell for the triple. A null from queryForObject becomes 0, so a
     * returned 0 may mean either stored progress 0 or a null result.
     */
    public int getProgress(int courseId, String type, int keypointId) {
        Integer progress = queryForObject("SELECT progress FROM " + BROWSE_PROGRESS_TABLE_NAME + " WHERE courseId=? " +
                "AND type=? AND keypointId=?", new IntRowMapper(), courseId, type, keypointId);
        return progress == null ? 0 : progress;
    }

    /**
     * REPLACE on the primary key overwrites the earlier progress for the same triple rather than
     * adding a row, so a later call with a lower value lowers the stored progress.
     */
    public void setProgress(int courseId, String type, int keypointId, int progress) {
        update("REPLACE INTO " + BROWSE_PROGRESS_TABLE_NAME + " (courseId, type, keypointId, progress) VALUES " +
                "(?,?,?,?)", courseId, type, keypointId, progress);
    }
}
