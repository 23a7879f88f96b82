/*
 * Stores one ExerciseLocalData per (exerciseId, questionId) as JSON in exercise_local_data. The
 * object produces its own JSON through writeJson, while reads parse it back with
 * JsonParser.fromJson in ExerciseLocalDataRowMapper. deleteData drops every question of one
 * exercise at once.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.ExerciseLocalData;

import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class ExerciseLocalDataTable extends UniDbTable implements DbTableDefinition {
    private static final String TABLE_NAME = "exercise_local_data";
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    "exerciseId INT NOT NULL, " +
                    "questionId INT NOT NULL, " +
                    "json TEXT, " +
                    "PRIMARY KEY(exerciseId, questionId)" +
                    ")";
    private static final int TABLE_VERSION = 18;

    public ExerciseLocalDataTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    /**
     * data must not be null, because writeJson is called on it. REPLACE overwrites any earlier
     * entry for the same exercise and question pair.
     */
    public void setData(int exerciseId, int questionId, ExerciseLocalData data) {
        update("REPLACE INTO " + TABLE_NAME + " (exerciseId, questionId, json) VALUES (?, ?, ?)", exerciseId, questionId,
                data.writeJson());
    }

    public ExerciseLocalData getData(int exerciseId, int questionId) {
        return queryForObject("SELECT json FROM " + TABLE_NAME
                + " WHERE exerciseId=? AND questionId=? ", new ExerciseLocalDataRowMapper(), exerciseId, questionId);
    }

    /**
     * Removes all rows of the exercise, whatever their questionId.
     */
    public void deleteData(int exerciseId) {
        update("DELETE FROM " + TABLE_NAME + " WHERE exerciseId=?", exerciseId);
    }

    public static final class ExerciseLocalDataRowMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) throws Exception {
            // Column 0 is the only selected column. An empty string maps to null, so getData can
            // return null even when a row exists.
            String json = cursor.getString(0);
            return StringUtils.isEmpty(json) ? null : (ExerciseLocalData) JsonParser.fromJson(json, ExerciseLocalData.class);
        }
    }
}
