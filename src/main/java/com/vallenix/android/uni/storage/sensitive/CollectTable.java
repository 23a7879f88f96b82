/*
 * Caches Collect objects as JSON text, one row per user, course and question, using the query,
 * update and transaction helpers of the UniDbTable base class. Reads return either a single row or
 * a batch arranged against the requested question ids. Writes use REPLACE, so saving the same key
 * again overwrites the row. A global update for a course drops every row of that course.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.Collect;
import com.vallenix.android.uni.storage.UniDbTable;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlobalUpdateListener;
import unnamed.IdExtractor;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;
import unnamed.UserUpdateListener;

public class CollectTable extends UniDbTable implements GlobalUpdateListener, UserUpdateListener {
    public static final String COLLECT_TABLE_NAME = "collect";
    public static final String COLLECT_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS collect (" +
                    "userId INT NOT NULL, " +
                    "courseId INT NOT NULL, " +
                    "questionId INT NOT NULL, " +
                    "json TEXT, " +
                    "PRIMARY KEY(userId, courseId, questionId)" +
                    ")";
    public static final int COLLECT_TABLE_VERSION = 8;

    public CollectTable() {
        super(COLLECT_TABLE_NAME, COLLECT_TABLE_CREATE_STMT, COLLECT_TABLE_VERSION);
    }

    public Collect[] get(int userId, int courseId, int[] questionIds) {
        Collect[] result;
        // An empty id array returns a zero-length array without touching the database, so the IN
        // clause below is never built with no ids.
        if (CollectionUtils.isEmpty(questionIds)) {
            result = new Collect[0];
        } else {
            StringBuilder sb = new StringBuilder();
            // userId and courseId are bound parameters, while Logger.toInClause inlines the
            // question ids, so only two arguments follow the SQL in the query call.
            sb.append("SELECT json FROM ").append(tableName()).append(" WHERE userId=? AND courseId=? AND questionId IN ");
            sb.append(Logger.toInClause(questionIds));
            List<Collect> collectList = query(sb.toString(), new CollectRowMapper(), userId, courseId);
            // The array is sized to the requested ids, not to the rows found, and permute places
            // each row by the question id the extractor reads. Any slot it leaves unfilled stays
            // null. For example, ids {5, 9} with only question 9 stored still give an array of
            // length 2.
            result = new Collect[questionIds.length];
            Logger.permute(collectList, questionIds, result, new IdExtractor() {
                @Override
                public int extractId(Object object) {
                    return ((Collect)object).getQuestionId();
                }
            });
        }
        return result;
    }

    public Collect get(int userId, int courseId, int questionId) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM ").append(tableName()).append(" WHERE userId=? AND courseId=? AND questionId=?");
        // Matches the full primary key, so at most one row can come back.
        return queryForObject(sb.toString(), new CollectRowMapper(), userId, courseId, questionId);
    }

    /**
     * All REPLACEs run in one write transaction, kept only when all succeed. Null
     * elements are not skipped here, unlike in LawTable and NoteTable.
     */
    public void set(int userId, int courseId, Collect[] collects) {
        inWriteTransaction(() -> {
            for (Collect collect : collects) {
                set(userId, courseId, collect);
            }
        });
    }

    public void set(int userId, int courseId, Collect collect) {
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE INTO ").append(tableName()).append(" (userId, courseId, questionId, json) VALUES (?, ?, ?, ?)");
        // The questionId key is read from the Collect itself, so the row key and the stored JSON
        // name the same question. collect must not be null, because getQuestionId is called on it.
        update(sb.toString(), userId, courseId, collect.getQuestionId(), JsonParser.toJson(collect));
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        // Invalidates the course for all users, not just one.
        deleteItemsWithCourseId(courseId);
    }

    static final class CollectRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // The column is found by the name json. Null or empty text maps to null instead of
            // reaching the JSON parser.
            String json = rs.getString(rs.getColumnIndex("json"));
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, Collect.class);
        }
    }
}
