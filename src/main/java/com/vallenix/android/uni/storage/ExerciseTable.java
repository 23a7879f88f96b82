/*
 * Persists Exercise objects as JSON content in the exercise table, one per (courseId, userId, id).
 * Saves use REPLACE, and ExerciseRowMapper parses the content back on read, following the same
 * pattern as ExerciseReportTable.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.Exercise;

import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class ExerciseTable extends UniDbTable implements DbTableDefinition {
    public static final String EXERCISE_TABLE_NAME = "exercise";
    public static final int EXERCISE_TABLE_VERSION = 6;
    public static final String EXERCISE_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + EXERCISE_TABLE_NAME + " (" +
                    "courseId INT NOT NULL," +
                    "userId INT NOT NULL," +
                    "id INT NOT NULL," +
                    "content TEXT," +
                    "PRIMARY KEY(courseId, userId, id)" +
                    ")";

    public ExerciseTable() {
        super(EXERCISE_TABLE_NAME, EXERCISE_TABLE_CREATE_STMT, EXERCISE_TABLE_VERSION);
    }

    /**
     * Returns the parsed Exercise for the exact key triple. Empty content comes back from the
     * mapper as null.
     */
    public Exercise getExercise(int courseId, int userId, int id) {
        return queryForObject("SELECT content FROM " + EXERCISE_TABLE_NAME + " WHERE courseId=? AND userId=? AND id=?",
                new ExerciseTable.ExerciseRowMapper(), courseId, userId, id);
    }

    /**
     * REPLACE keeps one row per key triple, so saving again overwrites the previous JSON.
     */
    public void setExercise(int courseId, int userId, int id, Exercise exercise) {
        update("REPLACE INTO " + EXERCISE_TABLE_NAME + " (courseId, userId, id, content) VALUES (?,?,?,?)",
                courseId, userId, id, JsonParser.toJson((Object) exercise));
    }

    public static final class ExerciseRowMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) throws Exception {
            String json = cursor.getString(0);
            // The StringUtils.isEmpty check keeps empty content away from parseJson and yields
            // null instead.
            return StringUtils.isEmpty(json) ? null : (Exercise) JsonParser.parseJson(json, Exercise.class);
        }
    }
}
