package com.vallenix.android.uni.storage.table;

import com.j256.ormlite.field.DatabaseField;

/**
 * A stored key and its JSON value; the tables of the beans that extend it hold one row per key.
 */
public class KvBean {
    @DatabaseField(id = true)
    protected String key;
    @DatabaseField
    protected String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
