/*
 * Top summary for a level: its id and name, whether it is the last one, current and next level,
 * star and pass counts against their totals, and a percentage.
 */
package com.vallenix.android.zjbarrier.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJBarrierTopBean extends BaseData
{
    public long keyPointId;

    /** 一级关卡名称*/
    public String keyPointName;

    /** 末尾标识：是否为最后一关*/
    public boolean last;

    /** 等级*/
    public int level;

    /** 下一等级*/
    public int nextLevel;

    /** 收集到的星星数量*/
    public int flowerCount;

    public int dissFlowerCount;

    /** 通过关卡数量*/
    public int passBarrierCount;

    /** 关卡总数量*/
    public int barrierCount;

    /** 通过星星数量*/
    public int passFlowerCount;

    /** 比例：百分比*/
    public int skilledPercent;
}
