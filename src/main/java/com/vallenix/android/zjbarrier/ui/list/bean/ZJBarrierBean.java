/*
 * Plain data holder for one barrier entry: its level, key point id and name, flower and barrier
 * totals with passed counts, and a flag for the final entry.
 */
package com.vallenix.android.zjbarrier.ui.list.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJBarrierBean extends BaseData {
    public int     level;
    public long    keyPointId;
    public String  keyPointName;
    public int     flowerCount;
    public int     passFlowerCount;
    public int     barrierCount;
    public int     passBarrierCount;
    // 是否是最后一个
    public boolean last;
}
