/*
 * Stores each UserAnswer as JSON per (userId, courseId, questionId) in userAnswer. Batch reads run
 * one IN query and let Logger.fillByKeys place the rows into an array aligned with the requested
 * question ids. Batch writes run every single-answer REPLACE inside one inWriteTransaction
 * callback. drop deletes by the same keys with an IN list.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.KeyExtractor;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class UserAnswerTable extends UniDbTable implements DbTableDefinition {
    public static final String TABLE_NAME = "userAnswer";
    public static final int TABLE_VERSION = 19;
    public static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    "userId INT NOT NULL, " +
                    "courseId INT NOT NULL, " +
                    "questionId INT NOT NULL, " +
                    "json TEXT, " +
                    "PRIMARY KEY(userId, courseId, questionId)" +
                    ")";

    public UserAnswerTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    public UserAnswer[] get(final int userId, final int courseId, final int[] questionIds) {
        // Input that CollectionUtils.isEmpty accepts returns an empty array without a query.
        if (CollectionUtils.isEmpty(questionIds)) {
            return new UserAnswer[0];
        }

        List<UserAnswer> userAnswerList = query("SELECT json FROM " + tableName() + " WHERE userId=? " +
                        "AND courseId=? AND questionId IN " + Logger.toInClause(questionIds), new UserAnswerRowMapper(),
                userId,
                courseId
        );
        // The array always has the length of questionIds. Slots are matched on the question id
        // that each parsed UserAnswer reports.
        UserAnswer[] userAnswers = new UserAnswer[questionIds.length];
        Logger.fillByKeys(userAnswerList, questionIds, userAnswers, new KeyExtractor<UserAnswer>() {
            @Override
            public int keyOf(UserAnswer value) {
                return value.getQuestionId();
            }
        });
        return userAnswers;
    }

    public void set(int userId, int courseId, List<UserAnswer> userAnswers) {
        // The loop runs inside the write-transaction callback. A null element throws
        // NullPointerException at getQuestionId in the single-answer set.
        inWriteTransaction(() -> {
            for (UserAnswer userAnswer : userAnswers) {
                set(userId, courseId, userAnswer);
            }
        });
    }

    /**
     * This method is private, so outside code can only write through the list form.
     */
    private void set(int userId, int courseId, UserAnswer userAnswer) {
        update("REPLACE INTO " + tableName() + " (userId, courseId, questionId, json) VALUES (?, ?, ?, ?)",
                userId,
                courseId, userAnswer.getQuestionId(), JsonParser.toJson((Object) userAnswer));
    }

    public void drop(int userId, int courseId, int[] questionIds) {
        // Unlike get, there is no empty-array check here, so an empty questionIds goes straight to
        // toInClause.
        update("DELETE FROM " + tableName() + " WHERE userId=? AND courseId=? AND " +
                        "questionId IN " + Logger.toInClause(questionIds), userId,
                courseId);
    }

    static final class UserAnswerRowMapper implements RowMapper {
        @Override
        public final Object mapRow(final Cursor cursor) throws Exception {
            // Finds the json column by name. Empty JSON gives null instead of a parsed UserAnswer.
            String localDataJSON = cursor.getString(cursor.getColumnIndex("json"));
            return StringUtils.isEmpty(localDataJSON) ? null : (UserAnswer) JsonParser.parseJson(localDataJSON, UserAnswer.class);
        }
    }
}
