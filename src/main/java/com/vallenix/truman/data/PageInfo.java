package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The paging of a list reply: how many items the whole list has.
 */
public class PageInfo extends BaseData {

    private int totalItem;

    public int getTotalItem() {
        return totalItem;
    }
}
