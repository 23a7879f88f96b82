/*
 * Keeps one JSON-serialized CacheVersion per (courseId, userId) in the cache_version table. Writes
 * serialize through JsonParser.toJson. Reads select the content of every row for a user, across
 * all courses, and CacheVersionRowMapper turns each row into a CacheVersion.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.uni.data.CacheVersion;

import java.util.List;

import unnamed.DbTableDefinition;
import unnamed.JsonParser;
import unnamed.RowMapper;
import unnamed.Strings.StringUtils;

public class CacheVersionTable extends UniDbTable implements DbTableDefinition {
    private static final String TABLE_NAME = "cache_version";
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    "courseId INT NOT NULL, " +
                    "userId INT NOT NULL, " +
                    "content TEXT, " +
                    "PRIMARY KEY(courseId, userId)" +
                    ")";
    private static final int TABLE_VERSION = 17;

    public CacheVersionTable() {
        super(TABLE_NAME, TABLE_CREATE_STMT, TABLE_VERSION);
    }

    /**
     * The (Object) cast makes the object-typed toJson form apply. REPLACE keeps at most one row
     * per course and user, so a second save overwrites the first.
     */
    public void setCacheVersion(int courseId, int userId, CacheVersion cacheVersion) {
        update("REPLACE INTO " + TABLE_NAME + " (courseId, userId, content) VALUES (?,?,?)",
                courseId, userId, JsonParser.toJson((Object) cacheVersion));
    }

    /**
     * Filters on userId only, so the list holds one entry per course that has a row for this user.
     */
    public List<CacheVersion> getCacheVersion(int userId) {
        return query("SELECT content FROM " + TABLE_NAME + " WHERE userId=?",
                new CacheVersionRowMapper(), userId);
    }

    public static final class CacheVersionRowMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) throws Exception {
            // Column 0 is content, the only selected column. A string that StringUtils.isEmpty
            // accepts maps to null instead of being parsed.
            String json = cursor.getString(0);
            return StringUtils.isEmpty(json) ? null : (CacheVersion) JsonParser.parseJson(json, CacheVersion.class);
        }
    }
}
