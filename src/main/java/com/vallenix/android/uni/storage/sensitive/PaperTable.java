/*
 * Caches Paper objects as JSON per course, user and paper id. setPapers writes a list inside one
 * write transaction and skips null entries, and getPaper reads a single row by the full key. Rows
 * are cleared per course on a global update, through deleteItemsWithUserId on a quiz update, and
 * per course and user on a last-answer update.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.paper.Paper;
import com.vallenix.android.uni.storage.UniDbTable;
import com.vallenix.android.uni.storage.proto.ILastAnswerSensitiveTable;

import java.util.List;

import unnamed.GlobalUpdateListener;
import unnamed.JsonParser;
import unnamed.QuizUpdateListener;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;
import unnamed.UserUpdateListener;

public class PaperTable extends UniDbTable implements GlobalUpdateListener,
        QuizUpdateListener,
        UserUpdateListener,
        ILastAnswerSensitiveTable {
    private static final String TABLE_NAME = "paper";
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                    + "courseId INT NOT NULL, "
                    + "userId INT NOT NULL, "
                    + "paperId INT NOT NULL, "
                    + "json TEXT, "
                    + "PRIMARY KEY(courseId, userId, paperId)"
                    + ")";
    private static final int TABLE_VERSION = 7;

    public PaperTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    public void setPaper(int courseId, int userId, Paper paper) {
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE INTO ").append(tableName()).append(" (courseId, userId, paperId, json) VALUES (?, ?, ?, ?)");
        // The paperId key is taken from paper.getId(), so paper must not be null. This is why
        // setPapers filters out nulls first.
        update(sb.toString(), courseId, userId, paper.getId(), JsonParser.toJson(paper));
    }

    public void setPapers(int courseId, int userId, List<Paper> papers) {
        // Keeps all the REPLACEs of one list inside a single write transaction.
        inWriteTransaction(() -> {
            for (Paper paper : papers) {
                if (paper == null) {
                    continue;
                }
                setPaper(courseId, userId, paper);
            }
        });
    }

    public Paper getPaper(int courseId, int userId, int paperId) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM ").append(tableName()).append(" WHERE courseId=? AND userId=? AND paperId=?");
        // Matches the full primary key, so at most one row can come back.
        return queryForObject(sb.toString(), new PaperRowMapper(), courseId, userId, paperId);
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

    @Override
    public void onLastAnswerUpdate(int courseId, int userId) {
        // The narrowest invalidation here: only this user's papers in this course are removed.
        deleteItems(courseId, userId);
    }

    public static final class PaperRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // Column 0 is the only selected column, and empty JSON maps to null.
            String json = rs.getString(0);
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, Paper.class);
        }
    }
}
