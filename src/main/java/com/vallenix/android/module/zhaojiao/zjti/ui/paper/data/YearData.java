/*
 * Data holder pairing a numeric year with its display name.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.paper.data;

import com.vallenix.android.common.data.BaseData;

public class YearData extends BaseData {

    public int year;

    public String name;
}
