/*
 * A generic key-value cache in which each instance creates and uses its own caller-named table of
 * JSON text, keyed by the hashCode of a string key. Single objects are wrapped in
 * DataWithExpiration and checked on read by Logger.unwrapExpiration, with either a timestamp or a
 * cache version supplied. Lists and arrays are stored as plain JSON without the wrapper. Every
 * setter uses REPLACE and every getter selects the json column through DataRowMapper, so a key
 * written by one pair of methods should be read back by the matching pair.
 */
package com.vallenix.android.uni.storage;

import android.database.Cursor;

import com.vallenix.android.common.data.DataWithExpiration;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RowMapper;

public class DataTable extends UniDbTable {
    /**
     * The constructor fills %s with the table name, so several DataTable instances can share this
     * schema under different names.
     */
    private static final String TABLE_CREATE_STMT =
            "CREATE TABLE IF NOT EXISTS %s " +
                    " (" +
                    "id INT NOT NULL, " +
                    "json TEXT, " +
                    " PRIMARY KEY(id)" +
                    ")";

    public DataTable(String tableName, int version) {
        super(tableName, String.format(TABLE_CREATE_STMT, tableName), version);
    }

    /**
     * Computes a cache version from courseId and cacheVersionItems through Logger.cacheVersionOf
     * and stores it in the wrapper with the data, then writes through setDataWithExpiration.
     * getDataWithVersionLimit computes the value the same way for the read.
     */
    public <T> void setDataWithVersionLimit(String key, int courseId, String[] cacheVersionItems, T dataBean, TypeToken<DataWithExpiration<T>> typeToken) {
        DataWithExpiration<T> dataWithExpiration = new DataWithExpiration<T>();
        int cacheVersion = Logger.cacheVersionOf(courseId, cacheVersionItems);
        dataWithExpiration.setDataUpdatingCacheVersion(dataBean, cacheVersion);
        setDataWithExpiration(key, dataWithExpiration, typeToken);
    }

    public <T> T getDataWithVersionLimit(String key, int courseId, String[] cacheVersionItems, TypeToken<DataWithExpiration<T>> typeToken) {
        int cacheVersion = Logger.cacheVersionOf(courseId, cacheVersionItems);
        // -1L is passed in the timestamp slot, so only the computed cache version is supplied.
        return getDataWithExpiration(key, -1L, cacheVersion, typeToken);
    }

    public <T> void setDataWithTimeLimit(String key, DataWithExpiration<T> dataBean, TypeToken<DataWithExpiration<T>> typeToken) {
        setDataWithExpiration(key, dataBean, typeToken);
    }

    public <T> T getDataWithTimeLimit(String key, long time, TypeToken<DataWithExpiration<T>> typeToken) {
        // The cache-version slot gets -1 here, and only the caller's time is supplied.
        return getDataWithExpiration(key, time, -1, typeToken);
    }

    public <T> void setDataWithExpiration(String key, DataWithExpiration<T> dataBean, TypeToken<DataWithExpiration<T>> typeToken) {
        // The row id is key.hashCode(); for example, "ab" becomes 97*31+98 = 3105. Keys with equal
        // hash codes therefore share one row, and the later write replaces the earlier one.
        update("REPLACE INTO " + tableName() + " (id, json) VALUES (?, ?)", key.hashCode(),
                JsonParser.toJson(dataBean, typeToken));
    }

    public <T> T getDataWithExpiration(String key, long timestamp, int cacheVersion, TypeToken<DataWithExpiration<T>> typeToken) {
        String json =
                queryForObject("SELECT json FROM " + tableName() + " WHERE id=?", new DataTable.DataRowMapper(),
                        key.hashCode());

        // The raw json goes to Logger.unwrapExpiration together with both limits and the type
        // token, which does all decoding and checking.
        return Logger.unwrapExpiration(json, timestamp, cacheVersion, typeToken);
    }

    public <T> void setListData(String key, List<T> list, TypeToken<List<T>> typeToken) {
        update("REPLACE INTO " + tableName() + " (id, json) VALUES (?, ?)", key.hashCode(),
                JsonParser.toJson(list, typeToken));
    }

    public <T> List<T> getListData(String key, TypeToken<List<T>> typeToken) {
        String json = queryForObject("SELECT json FROM " + tableName() + " WHERE id=?",
                new DataTable.DataRowMapper(), key.hashCode());
        return JsonParser.fromJson(json, typeToken);
    }

    /**
     * Serialized without a type token, unlike setListData. Read it back with getArrayData and the
     * element class.
     */
    public <T> void setArrayData(String key, T[] list) {
        update("REPLACE INTO " + tableName() + " (id, json) VALUES (?, ?)", key.hashCode(),
                JsonParser.toJson(list));
    }

    public <T> T getArrayData(String key, Class<T> classOfT) {
        String json = queryForObject("SELECT json FROM " + tableName() + " WHERE id=?",
                new DataTable.DataRowMapper(), key.hashCode());
        return JsonParser.fromArrayJson(json, classOfT);
    }

    public void delete(String key) {
        // Removes the row for key.hashCode(), so it also removes whatever another key with the
        // same hash stored.
        update("DELETE FROM " + tableName() + " WHERE id=?", key.hashCode());
    }

    public static final class DataRowMapper implements RowMapper {
        @Override
        public final Object mapRow(Cursor cursor) throws Exception {
            // Returns the raw JSON of column 0 without parsing; each getter does its own decoding.
            return cursor.getString(0);
        }
    }
}
