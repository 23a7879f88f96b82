package com.vallenix.android.uni.storage.proto;

import unnamed.DbTableDefinition;

/** A table of the local database that can be emptied. */
public interface ITable extends DbTableDefinition {
    void clear();
}
