/*
 * Persists ExerciseReport objects as JSON in exercise_report, one per (courseId, userId, id).
 * setReport serializes and writes with REPLACE, and getReport selects the content column for
 * ExerciseReportRowMapper to parse. The inherited UniDbTable deletes by course and user work here
 * because both columns exist.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.report.ExerciseReport;

import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class ExerciseReportTable extends UniDbTable implements DbTableDefinition {
    public static final String EXERCISE_REPORT_TABLE_NAME = "exercise_report";
    public static final int EXERCISE_REPORT_TABLE_VERSION = 13;
    public static final String CREATE_EXERCISE_REPORT_TABLE_STMT =
            "CREATE TABLE IF NOT EXISTS " + EXERCISE_REPORT_TABLE_NAME + " (" +
                    "courseId INT NOT NULL," +
                    "userId INT NOT NULL," +
                    "id INT NOT NULL," +
                    "content TEXT," +
                    "PRIMARY KEY(courseId, userId, id)" +
                    ")";

    public ExerciseReportTable() {
        super(EXERCISE_REPORT_TABLE_NAME, CREATE_EXERCISE_REPORT_TABLE_STMT, EXERCISE_REPORT_TABLE_VERSION);
    }

    /**
     * All three key parts must match. The mapper's null for empty content is passed on unchanged
     * to the caller.
     */
    public ExerciseReport getReport(int courseId, int userId, int id) {
        return queryForObject("SELECT content FROM " + EXERCISE_REPORT_TABLE_NAME + " WHERE courseId=? AND userId=? AND id=?",
                new ExerciseReportTable.ExerciseReportRowMapper(), courseId, userId, id);
    }

    /**
     * The (Object) cast makes the object-typed toJson form apply. An existing report with the same
     * three keys is overwritten.
     */
    public void setReport(int courseId, int userId, int id, ExerciseReport exerciseReport) {
        update("REPLACE INTO " + EXERCISE_REPORT_TABLE_NAME + " (courseId, userId, id, content) VALUES (?,?,?,?)",
                courseId, userId, id, JsonParser.toJson((Object) exerciseReport));
    }

    public static final class ExerciseReportRowMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) throws Exception {
            // Reads column 0, the only column selected, and parses it only when
            // StringUtils.isEmpty rejects it.
            String json = cursor.getString(0);
            return StringUtils.isEmpty(json) ? null : (ExerciseReport) JsonParser.parseJson(json, ExerciseReport.class);
        }
    }
}
