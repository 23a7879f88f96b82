/*
 * Caches an int array of question type ids per (courseId, exerciseId) in question_type. The array
 * is stored as JSON text and decoded by ExerciseQuestionTypeRowMapper.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.RowMapper;

public class ExerciseQuestionTypeTable extends UniDbTable implements DbTableDefinition {
    public static final String QUESTION_TYPE_TABLE_NAME = "question_type";
    public static final int QUESTION_TYPE_TABLE_VERSION = 6;
    public static final String QUESTION_TYPE_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + QUESTION_TYPE_TABLE_NAME + " (" +
                    "courseId INT NOT NULL, " +
                    "exerciseId INT NOT NULL, " +
                    "types TEXT, " +
                    "PRIMARY KEY(courseId, exerciseId)" +
                    ")";

    public ExerciseQuestionTypeTable() {
        super(QUESTION_TYPE_TABLE_NAME, QUESTION_TYPE_TABLE_CREATE_STMT, QUESTION_TYPE_TABLE_VERSION);
    }

    public int[] get(int courseId, int exerciseId) {
        return queryForObject("SELECT types FROM " + QUESTION_TYPE_TABLE_NAME + " WHERE courseId=? " +
                "AND exerciseId=?", new ExerciseQuestionTypeRowMapper(), courseId, exerciseId);
    }

    /**
     * The whole array is serialized into the types column. REPLACE makes a second call for the
     * same pair replace the earlier array rather than merge with it.
     */
    public void set(int courseId, int exerciseId, int[] typeIds) {
        update("REPLACE INTO " + QUESTION_TYPE_TABLE_NAME + " (courseId, exerciseId, types) VALUES (?,?,?)",
                courseId, exerciseId, JsonParser.toJson(typeIds));
    }

    /**
     * Typed as RowMapper<int[]>, so get returns int[] directly. Unlike the other mappers in this
     * package, it does not test for an empty string before parsing, so whatever sits in the
     * nullable types column goes straight to parseJson.
     */
    public static final class ExerciseQuestionTypeRowMapper implements RowMapper<int[]> {
        @Override
        public final int[] mapRow(final Cursor cursor) throws Exception {
            String json = cursor.getString(0);
            return (int[]) JsonParser.parseJson(json, int[].class);
        }
    }
}
