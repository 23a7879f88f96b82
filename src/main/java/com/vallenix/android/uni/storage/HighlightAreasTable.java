/*
 * Saves HighlightAreas as JSON per (courseId, exerciseId, questionIdOrMaterialId) and loads them
 * in batches. The batch get runs one IN query for a list of ids. Logger.fillByKeys then places the
 * rows into an array aligned with the requested ids, matching on the id each object reports
 * through getQuesttionIdOrMaterialId. The single-id get and the array set are wrappers over the
 * batch get and the single set.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.common.data.UbbView.HighlightAreas;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.KeyExtractor;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class HighlightAreasTable extends UniDbTable implements DbTableDefinition {
    public static final String HIGHLIGHT_AREAS_TABLE_NAME = "highlight_areas";
    public static final int HIGHLIGHT_AREAS_TABLE_VERSION = 20;
    public static final String HIGHLIGHT_AREAS_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + HIGHLIGHT_AREAS_TABLE_NAME + " (" +
                    "courseId INT NOT NULL, " +
                    "exerciseId INT NOT NULL, " +
                    "questionIdOrMaterialId INT NOT NULL, " +
                    "json TEXT, " +
                    "PRIMARY KEY(courseId, exerciseId, questionIdOrMaterialId)" +
                    ")";

    public HighlightAreasTable() {
        super(HIGHLIGHT_AREAS_TABLE_NAME, HIGHLIGHT_AREAS_TABLE_CREATE_STMT, HIGHLIGHT_AREAS_TABLE_VERSION);
    }

    public HighlightAreas get(int courseId, int exerciseId, int questionIdOrMaterialId) {
        // Wraps the id in a one-element array, so 42 becomes {42}, and takes slot 0 of the
        // one-element result. The empty-input shortcut is never taken here because the input has
        // length 1.
        return get(courseId, exerciseId, new int[]{questionIdOrMaterialId})[0];
    }

    public HighlightAreas[] get(int courseId, int exerciseId, int[] questionIdsOrMaterialIds) {
        // Input that CollectionUtils.isEmpty accepts returns an empty array without running a
        // query.
        if (CollectionUtils.isEmpty(questionIdsOrMaterialIds)) {
            return new HighlightAreas[0];
        }
        // Logger.toInClause inserts the id list into the SQL text, so only courseId and exerciseId
        // are bound as parameters.
        List<HighlightAreas> highlightAreasList = query(
                "SELECT json FROM " + HIGHLIGHT_AREAS_TABLE_NAME + " WHERE courseId=? AND exerciseId=? AND " +
                        "questionIdOrMaterialId IN " +
                        Logger.toInClause(questionIdsOrMaterialIds), new HighlightAreasRowMapper(), courseId,
                exerciseId);
        // The array is sized to the request, not to the rows found, so the output length always
        // equals questionIdsOrMaterialIds.length.
        HighlightAreas[] highlightAreases = new HighlightAreas[questionIdsOrMaterialIds.length];
        Logger.fillByKeys(highlightAreasList, questionIdsOrMaterialIds, highlightAreases,
                new KeyExtractor<HighlightAreas>() {
                    @Override
                    public int keyOf(HighlightAreas value) {
                        // Matching uses the id stored inside the parsed object, not the table
                        // column.
                        return value.getQuesttionIdOrMaterialId();
                    }
                });
        return highlightAreases;
    }

    public void set(int courseId, HighlightAreas[] highlightAreases) {
        // Null entries are skipped. Each remaining entry is a separate REPLACE, and this loop
        // itself opens no transaction.
        for (HighlightAreas highlightAreases1 : highlightAreases) {
            if (highlightAreases1 != null) {
                set(courseId, highlightAreases1);
            }
        }
    }

    public void set(int courseId, HighlightAreas highlightAreas) {
        // The exercise id and the question-or-material id come from the object itself; only
        // courseId comes from the caller.
        update(
                "REPLACE INTO " + HIGHLIGHT_AREAS_TABLE_NAME + " (courseId, exerciseId, questionIdOrMaterialId, json" +
                        ") VALUES " +
                        "(?, ?, ?, ?)",
                courseId, highlightAreas.getExerciseId(), highlightAreas.getQuesttionIdOrMaterialId(),
                highlightAreas.writeJson());
    }

    /**
     * Deletes by exerciseId alone, across every course.
     */
    public void delete(int exerciseId) {
        update("DELETE FROM " + tableName() + " WHERE exerciseId=?", exerciseId);
    }

    static final class HighlightAreasRowMapper implements RowMapper {
        @Override
        public final Object mapRow(final Cursor cursor) throws Exception {
            // Finds the column by name instead of using index 0 as the other mappers do.
            String localDataJSON = cursor.getString(cursor.getColumnIndex("json"));
            return StringUtils.isEmpty(localDataJSON) ? null : (HighlightAreas) JsonParser.parseJson
                    (localDataJSON,
                            HighlightAreas.class);
        }
    }
}
