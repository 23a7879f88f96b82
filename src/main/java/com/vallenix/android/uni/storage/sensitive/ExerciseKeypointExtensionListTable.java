/*
 * Caches a list of Keypoint objects per course, user, exercise and keypoint, serialized as one
 * JSON array in the json column. The lastAnswerIndex argument of set and get is stored in, and
 * matched against, the exerciseId column. Rows are dropped course-wide on a global or keypoint
 * update. A last-commit update drops only the rows of one course and user.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.storage.UniDbTable;
import com.vallenix.android.uni.storage.proto.ILastCommitSensitiveTable;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.KeypointUpdateListener;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;
import unnamed.UserUpdateListener;

public class ExerciseKeypointExtensionListTable extends UniDbTable implements
        GlobalUpdateListener,
        KeypointUpdateListener,
        UserUpdateListener,
        ILastCommitSensitiveTable {
    private static final String TABLE_NAME = "exercise_keypoint_extension_list";
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + "courseId INT NOT NULL, "
                    + "userId INT NOT NULL, "
                    + "exerciseId INT NOT NULL, "
                    + "keypointId INT NOT NULL, "
                    + "json TEXT, "
                    + "PRIMARY KEY(courseId, userId, exerciseId, keypointId)"
                    + ")";
    private static final int TABLE_VERSION = 9;

    public ExerciseKeypointExtensionListTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    public void set(int courseId, int userId, int lastAnswerIndex, int keypointId,
                    List<Keypoint> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE INTO ").append(tableName())
                .append(" (courseId, userId, exerciseId, keypointId, json) VALUES (?, ?, ?, ?, ?)");
        // The anonymous TypeToken subclass passes the generic List<Keypoint> type to the JSON
        // layer, which a plain class literal cannot express because generics are erased.
        update(sb.toString(), courseId, userId, lastAnswerIndex, keypointId, JsonParser.toJson(list, new TypeToken<List<Keypoint>>(){}));
    }

    public List<Keypoint> get(int courseId, int userId, int lastAnswerIndex, int keypointId) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM ").append(tableName())
                .append(" WHERE courseId=? AND userId=? AND exerciseId=? AND keypointId=?");
        // Arguments bind in the same order as the WHERE clause: courseId, userId, exerciseId
        // (lastAnswerIndex), keypointId.
        return queryForObject(sb.toString(), new ExerciseKeypointListRowMapper(),
                courseId, userId, lastAnswerIndex, keypointId);
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    @Override
    public void onLastCommitUpdate(int courseId, int userId) {
        // Limits deletion to the rows of this course and user, leaving other users untouched.
        deleteItems(courseId, userId);
    }

    @Override
    public void onKeypointUpdate(int courseId, int[] keypointIds) {
        // 任意知识点变化，所有的都删除。
        deleteItemsWithCourseId(courseId);
    }

    public static final class ExerciseKeypointListRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // Reads column 0, the only selected column, and empty text yields null. The TypeToken
            // must match the one used in set for the list to read back as it was written.
            String json = rs.getString(0);
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, new TypeToken<List<Keypoint>>(){});
        }
    }
}
