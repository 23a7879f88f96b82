package com.vallenix.android.module.address.table;

/**
 * One place of the region list, as the address page reads it; the fields are the older table's
 * ({@link com.vallenix.android.uni.storage.table.Place}).
 */
public class Place extends com.vallenix.android.uni.storage.table.Place {
}
