/*
 * Caches Note objects as JSON, keyed by user, course and question, with a separate id column that
 * reads and deletes can also match on. Lookups by note id and lookups by question id each build an
 * IN query and use Logger.permute to return an array sized to the request. Single-item lookups
 * wrap the id in a one-element array and return slot 0. Writes use REPLACE with the note's own
 * writeJson output, and onNoteUpdate deletes the listed notes of one user and course.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.storage.UniDbTable;
import com.vallenix.android.uni.storage.proto.INoteSensitiveTable;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.IdExtractor;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;
import unnamed.UserUpdateListener;

public class NoteTable extends UniDbTable implements UserUpdateListener, INoteSensitiveTable {

    public static final String NOTE_TABLE_NAME = "note";
    public static final String NOTE_TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + NOTE_TABLE_NAME + " (" +
                    "id INT NOT NULL, " +
                    "userId INT NOT NULL, " +
                    "courseId INT NOT NULL, " +
                    "questionId INT NOT NULL, " +
                    "json TEXT, " +
                    "PRIMARY KEY(userId, courseId, questionId)" +
                    ")";
    public static final int NOTE_TABLE_VERSION = 6;

    public NoteTable() {
        super(NOTE_TABLE_NAME, NOTE_TABLE_CREATE_STMT, NOTE_TABLE_VERSION);
    }

    public Note get(int id) {
        // Reuses the batch lookup with one id. Slot 0 holds whatever permute placed there, or null
        // if it placed nothing.
        return get(new int[]{ id })[0];
    }

    public Note[] get(int[] ids) {
        Note[] result;
        if (CollectionUtils.isEmpty(ids)) {
            result = new Note[0];
        } else {
            StringBuilder sb = new StringBuilder();
            // Matches on id alone, across all users and courses. id is not part of the primary
            // key, so nothing in the schema stops two rows from sharing it.
            sb.append("SELECT json FROM ").append(NOTE_TABLE_NAME).append(" WHERE id IN ");
            sb.append(Logger.toInClause(ids));
            // There are no bound arguments, because all ids are inlined by Logger.toInClause.
            List<Note> list = query(sb.toString(), new NoteRowMapper());
            // There is one slot per requested note id, placed by permute using getId, and unfilled
            // slots stay null.
            result = new Note[ids.length];
            Logger.permute(list, ids, result, new IdExtractor() {
                @Override
                public int extractId(Object object) {
                    return ((Note)object).getId();
                }
            });
        }
        return result;
    }

    public Note get(int userId, int courseId, int questionId) {
        // Wraps the question id in a one-element array and returns slot 0, which can be null.
        return get(userId, courseId, new int[]{ questionId })[0];
    }

    public Note[] get(int userId, int courseId, int[] questionIds) {
        Note[] result;
        if (CollectionUtils.isEmpty(questionIds)) {
            result = new Note[0];
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT json FROM ").append(NOTE_TABLE_NAME).append(" WHERE userId=? AND courseId=? AND questionId IN ");
            sb.append(Logger.toInClause(questionIds));
            List<Note> list = query(sb.toString(), new NoteRowMapper(), userId, courseId);
            // Here permute arranges rows by question id, not note id, so for example questionIds
            // {4, 8} map to slots 0 and 1.
            result = new Note[questionIds.length];
            Logger.permute(list, questionIds, result, new IdExtractor() {
                @Override
                public int extractId(Object object) {
                    return ((Note)object).getQuestionId();
                }
            });
        }
        return result;
    }

    public void set(int courseId, Note[] notes) {
        for (Note note : notes) {
            // Null entries are skipped so that set(courseId, note) never calls getters on null.
            if (note == null) {
                continue;
            }
            set(courseId, note);
        }
    }

    public void set(int courseId, Note note) {
        // courseId comes from the argument, while id, userId and questionId come from the note. A
        // later note with the same user, course and question replaces the earlier row even if its
        // id differs.
        update("REPLACE INTO note (id, userId, courseId, questionId, json) VALUES (?, ?, ?, ?, ?)",
                note.getId(), note.getUserId(), courseId, note.getQuestionId(), note.writeJson());
    }

    @Override
    public void onNoteUpdate(int courseId, int userId, int[] noteIds) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM ").append(tableName())
                .append(" WHERE userId=? AND courseId=? AND id IN ");
        sb.append(Logger.toInClause(noteIds));
        update(sb.toString(), userId, courseId);
    }

    static final class NoteRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // The column is found by name, and null or empty JSON maps to null.
            String json = rs.getString(rs.getColumnIndex("json"));
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, Note.class);
        }
    }
}
