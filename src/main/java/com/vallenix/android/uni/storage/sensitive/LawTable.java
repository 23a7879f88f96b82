/*
 * Caches Law objects as JSON, keyed by course and law id. Batch reads return either an array
 * arranged against the requested ids through Logger.permute, or the raw matching rows. A list
 * write skips null entries and issues one REPLACE per law. A global update drops the whole course.
 */
package com.vallenix.android.uni.storage.sensitive;

import android.database.Cursor;

import com.vallenix.android.uni.data.sikao.Law;
import com.vallenix.android.uni.storage.UniDbTable;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.GlobalUpdateListener;
import unnamed.IdExtractor;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class LawTable extends UniDbTable implements GlobalUpdateListener {
    private static final String TABLE_NAME = "law";
    private static final String TABLE_CREATE_STMT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
            + "courseId INT NOT NULL, "
            + " id INT NOT NULL, "
            + " json TEXT, "
            + " PRIMARY KEY(courseId, id)"
            + ")";
    private static final int TABLE_VERSION = 15;

    public LawTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    public Law[] get(int courseId, int[] lawIds) {
        Law[] result;
        // Empty ids return a zero-length array without building a query.
        if (CollectionUtils.isEmpty(lawIds)) {
            result = new Law[0];
        } else {
            StringBuilder sb = new StringBuilder();
            // The table name is written literally instead of through tableName(), so it must match
            // TABLE_NAME.
            sb.append("SELECT json FROM law WHERE courseId=? AND id IN ");
            sb.append(Logger.toInClause(lawIds));
            List<Law> lawList = query(sb.toString(), new LawRowMapper(), courseId);
            // There is one slot per requested id, filled by permute through LawIdExtractor, and
            // slots it leaves unfilled stay null.
            result = new Law[lawIds.length];
            Logger.permute(lawList, lawIds, result, new LawIdExtractor());
        }
        return result;
    }

    public List<Law> getWithoutPermute(int courseId, int[] lawIds) {
        if (CollectionUtils.isEmpty(lawIds)) {
            // Empty input returns a new ArrayList without querying.
            return new ArrayList<Law>();
        }

        StringBuilder sb = new StringBuilder();
        sb.append("SELECT json FROM law WHERE courseId=? AND id IN ");
        sb.append(Logger.toInClause(lawIds));
        return query(sb.toString(), new LawRowMapper(), courseId);
    }

    public void set(int courseId, Law law) {
        StringBuilder sb = new StringBuilder();
        sb.append("REPLACE INTO law (courseId, id, json) VALUES (?, ?, ?)");
        // The id key is taken from law.getId(), so law must not be null. This is why the list
        // overload filters out nulls.
        update(sb.toString(), courseId, law.getId(), JsonParser.toJson(law));
    }

    public void set(int courseId, List<Law> laws) {
        // The loop is not wrapped in inWriteTransaction, so each law is written by its own update
        // call.
        for (Law law : laws) {
            if (law == null) {
                continue;
            }
            set(courseId, law);
        }
    }

    @Override
    public void onGlobalUpdate(int courseId) {
        deleteItemsWithCourseId(courseId);
    }

    public static final class LawIdExtractor implements IdExtractor {
        @Override
        public int extractId(Object object) {
            return ((Law)object).getId();
        }
    }

    public static final class LawRowMapper implements RowMapper {
        @Override
        public Object map(Cursor rs) throws Exception {
            // The column is found by name, and null or empty JSON maps to null.
            String json = rs.getString(rs.getColumnIndex("json"));
            if (StringUtils.isEmpty(json)) {
                return null;
            }
            return JsonParser.fromJson(json, Law.class);
        }
    }
}
