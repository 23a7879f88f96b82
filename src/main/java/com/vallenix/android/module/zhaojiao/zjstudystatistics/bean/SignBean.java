/*
 * Holds a logo string, an interval-days value kept as a String, and a goal time.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class SignBean extends BaseData {
    public String logo;
    public String intervalDays;
    public long goalTime;//目标时间
}
