/*
 * Stores an array of question ids, serialized as JSON in the content column, for each course,
 * user, category and keypoint. The public methods convert a SolutionSource with Logger.toInt into
 * the categoryId column value, then pass it to private int-based overloads that run the SQL. Rows
 * are dropped per course on a global update and through deleteItemsWithUserId on a quiz update.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.storage.UniDbTable;

import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.QuizUpdateListener;
import unnamed.RowMapper;
import unnamed.SolutionSource;
import unnamed.Strings.StringUtils;
import unnamed.UserUpdateListener;

public class KeypointQuestionIdListTable extends UniDbTable implements GlobalUpdateListener, QuizUpdateListener,
        UserUpdateListener {

    public static final String KEYPOINT_QUESTION_ID_LIST_TABLE_NAME = "keypoint_question_id_list";
    public static final String KEYPOINT_QUESTION_ID_LIST_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + KEYPOINT_QUESTION_ID_LIST_TABLE_NAME + " ("
                    + "courseId INT NOT NULL, "
                    + "userId INT NOT NULL, "
                    + "categoryId INT NOT NULL, "
                    + "keypointId INT NOT NULL, "
                    + "content TEXT, "
                    + "PRIMARY KEY(courseId, userId, categoryId, keypointId)"
                    + ")";
    public static final int KEYPOINT_QUESTION_ID_LIST_TABLE_VERSION = 9;

    public KeypointQuestionIdListTable() {
        super(KEYPOINT_QUESTION_ID_LIST_TABLE_NAME, KEYPOINT_QUESTION_ID_LIST_TABLE_CREATE_STMT, KEYPOINT_QUESTION_ID_LIST_TABLE_VERSION);
    }

    public int[] getKeypointQuestionIds(int courseId, int userId, SolutionSource source, int keypointId) {
        // The source becomes the categoryId key, so any sources that convert to the same int share
        // the same rows.
        return getKeypointQuestionIds(courseId, userId, Logger.toInt(source), keypointId);
    }

    public void setKeypointQuestionIds(int courseId, int userId, SolutionSource source, int keypointId, int questionIds[]) {
        setKeypointQuestionIds(courseId, userId, Logger.toInt(source), keypointId, questionIds);
    }

    private int[] getKeypointQuestionIds(int courseId, int userId, int categoryId, int keypointId) {
        String stmt = "SELECT content FROM " + KEYPOINT_QUESTION_ID_LIST_TABLE_NAME + " "
                + "WHERE courseId=? AND userId=? AND categoryId=? AND keypointId=?";
        // The typed RowMapper<int[]> lets the result come back without a cast. The value is either
        // the parsed id array or null when the stored content is empty.
        return queryForObject(stmt, new KeypointQuestionIdsRowMapper(), courseId, userId, categoryId, keypointId);
    }

    private void setKeypointQuestionIds(int courseId, int userId, int categoryId, int keypointId, int questionIds[]) {
        String stmt = "REPLACE INTO " + KEYPOINT_QUESTION_ID_LIST_TABLE_NAME + " (courseId, userId, categoryId, keypointId, content)"
                + " VALUES (?,?,?,?,?)";
        // REPLACE overwrites any earlier list stored under the same four-part key.
        update(stmt, courseId, userId, categoryId, keypointId, JsonParser.toJson(questionIds));
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    @Override
    public void onQuizUpdate(int kePrefix) {
        // The received value is passed unchanged to deleteItemsWithUserId.
        deleteItemsWithUserId(kePrefix);
    }

    public static final class KeypointQuestionIdsRowMapper implements RowMapper<int[]> {
        @Override
        public int[] map(Cursor rs) throws Exception {
            String questionIdsJson = rs.getString(0);
            if (StringUtils.isEmpty(questionIdsJson)) {
                return null;
            } else {
                // Parsed as int[].class to match the plain int array serialized in
                // setKeypointQuestionIds.
                return (int[]) JsonParser.fromJson(questionIdsJson, int[].class);
            }
        }
    }
}
