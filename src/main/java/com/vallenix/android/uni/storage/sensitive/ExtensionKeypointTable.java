/*
 * Caches individual Keypoint objects as JSON, keyed by course and keypoint id, in a table named
 * keypoint. Keypoints can be saved one at a time or as a list inside one write transaction. They
 * can be read singly, as an array arranged against the requested ids, or as the raw list of
 * matching rows. A keypoint update deletes only the listed keypoints of a course, while
 * onGlobalUpdate drops the whole course.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.storage.UniDbTable;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdExtractor;
import unnamed.IntArrayHelper;
import unnamed.JsonParser;
import unnamed.KeypointUpdateListener;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class ExtensionKeypointTable extends UniDbTable implements KeypointUpdateListener {
    private static final String TABLE_NAME = "keypoint";
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + "courseId INT NOT NULL, "
                    + "keypointId INT NOT NULL, "
                    + "json TEXT, "
                    + "PRIMARY KEY(courseId, keypointId)"
                    + ")";
    private static final int TABLE_VERSION = 10;

    public ExtensionKeypointTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    public void set(int courseId, Keypoint keypoint) {
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE INTO ").append(tableName())
                .append(" (courseId, keypointId, json) VALUES (?, ?, ?)");
        // The key column comes from keypoint.getId(), so the row key and the id inside the JSON
        // stay the same.
        update(sb.toString(), courseId, keypoint.getId(), JsonParser.toJson(keypoint));
    }

    public void set(int courseId, List<Keypoint> keypoints) {
        // Running the loop inside inWriteTransaction treats the list as one write. Elements must
        // not be null, because set calls getId on each one.
        inWriteTransaction(() -> {
            for (Keypoint keypoint : keypoints) {
                set(courseId, keypoint);
            }
        });
    }

    public Keypoint get(int courseId, int keypointId) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM ").append(tableName())
                .append(" WHERE courseId=? AND keypointId=?");
        return queryForObject(sb.toString(), new KeypointRowMapper(), courseId, keypointId);
    }

    public Keypoint[] get(int courseId, int[] keypointIds) {
        Keypoint[] keypoints;
        // Empty ids return a zero-length array before any SQL is built.
        if (IntArrayHelper.isEmpty(keypointIds)) {
            keypoints = new Keypoint[0];
        } else {
            List<Keypoint> keypointList = getWithoutPermute(courseId, keypointIds);
            // There is one slot per requested id, and permute places rows using
            // KeypointIdExtractor, so unfilled slots stay null. For example, ids {3, 3, 7} give
            // three slots even though the IN query can return at most two rows.
            keypoints = new Keypoint[keypointIds.length];
            Logger.permute(keypointList, keypointIds, keypoints, new KeypointIdExtractor());
        }
        return keypoints;
    }

    /**
     * 有重复记录keypoint时，数目会少。
     */
    public List<Keypoint> getWithoutPermute(int courseId, int[] keypointIds) {
        // Empty input returns a new ArrayList instead of running a query with an empty IN clause.
        if (IntArrayHelper.isEmpty(keypointIds)) {
            return new ArrayList<Keypoint>();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM ").append(tableName())
                .append(" WHERE courseId=? AND keypointId IN ");
        sb.append(Logger.toInClause(keypointIds));
        // Only courseId is bound, because the ids are inlined. Rows come back in database order,
        // not in the order of keypointIds.
        return query(sb.toString(), new KeypointRowMapper(), courseId);
    }

    @Override
    public void onKeypointUpdate(int courseId, int[] keypointIds) {
        StringBuilder sb = new StringBuilder();
        // Deletes only the listed keypoints of this course, while the other keypoints of the
        // course stay cached.
        sb.append("DELETE FROM ").append(tableName()).append(" WHERE courseId=? AND keypointId IN ");
        sb.append(Logger.toInClause(keypointIds));
        update(sb.toString(), courseId);
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    public static final class KeypointIdExtractor implements IdExtractor {
        @Override
        public int extractId(Object object) {
            // permute uses this to read the id that each loaded Keypoint is matched on.
            return ((Keypoint)object).getId();
        }
    }

    public static final class KeypointRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            String json = rs.getString(0);
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, Keypoint.class);
        }
    }
}
