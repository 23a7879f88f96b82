/*
 * Caches one KeypointDetail per course and keypoint as JSON. The write and read statements
 * concatenate the name constant directly instead of calling tableName(), so they must stay in step
 * with the create statement. A global update removes all rows of a course, and a keypoint update
 * removes only the listed keypoints.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.KeypointDetail;
import com.vallenix.android.uni.storage.UniDbTable;

import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.KeypointUpdateListener;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class KeypointDetailTable extends UniDbTable implements GlobalUpdateListener, KeypointUpdateListener {

    private static final String KEYPOINT_DETAIL_TABLE_NAME = "keypoint_detail";
    private static final String KEYPOINT_DETAIL_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + KEYPOINT_DETAIL_TABLE_NAME + " ("
                    + "courseId INT NOT NULL, "
                    + "keypointId INT NOT NULL, "
                    + "json TEXT, "
                    + "PRIMARY KEY(courseId, keypointId)"
                    + ")";
    private static final int KEYPOINT_DETAIL_TABLE_VERSION = 7;

    public KeypointDetailTable() {
        super(KEYPOINT_DETAIL_TABLE_NAME, KEYPOINT_DETAIL_TABLE_CREATE_STMT, KEYPOINT_DETAIL_TABLE_VERSION);
    }

    public void setKeypointDetail(int courseId, int keypointId, KeypointDetail keypointDetail) {
        String stmt = "REPLACE INTO " + KEYPOINT_DETAIL_TABLE_NAME + " (courseId, keypointId, json) VALUES (?, ?, ?)";
        // The keypointId key comes from the caller, not from the detail object, so the caller
        // decides which row the detail lands in.
        update(stmt, courseId, keypointId, JsonParser.toJson(keypointDetail));
    }

    public KeypointDetail getKeypointDetail(int courseId, int keypointId) {
        String stmt = "SELECT json FROM " + KEYPOINT_DETAIL_TABLE_NAME + " WHERE courseId=? AND keypointId=?";
        // Matches the full primary key, so at most one row can come back.
        return queryForObject(stmt,  new KeypointDetailRowMapper(), courseId, keypointId);
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    @Override
    public void onKeypointUpdate(int courseId, int[] keypointIds) {
        // courseId is bound and the keypoint ids are inlined by Logger.toInClause, so only one
        // argument follows the SQL.
        String stmt = "DELETE FROM " + tableName() + " WHERE courseId=? AND keypointId IN "
                + Logger.toInClause(keypointIds);
        update(stmt, courseId);
    }

    public static final class KeypointDetailRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // Column 0 is the only selected column, and empty text maps to null.
            String json = rs.getString(0);
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, KeypointDetail.class);
        }
    }
}
