/*
 * Data holder pairing a day number with a correct rate and total count.
 */
package com.vallenix.android.module.home.zj.zjreport.data;

import com.vallenix.android.common.data.BaseData;

public class ZJReportSevenBean extends BaseData {
    public int day;
    public float correctRate;
    public int totalCount;
}
