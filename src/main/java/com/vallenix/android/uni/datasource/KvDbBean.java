package com.vallenix.android.uni.datasource;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the key-value table behind KvStore and StoreManager: a unique key and its value.
 */
@DatabaseTable(tableName = "kv")
public class KvDbBean {
    @DatabaseField(id = true)
    private String key;
    @DatabaseField
    private String value;

    public KvDbBean() {
    }

    public KvDbBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
