/*
 * One second-level entry: id, name, type, status and collected star count, all as plain public
 * fields.
 */
package com.vallenix.android.zjbarrier.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJBarrierSubBean extends BaseData
{
    public long keyPointId;

    /** 二级关卡名称*/
    public String keyPointName;

    /** 二级关卡类型*/
    public int type;

    /** 状态*/
    public int status;

    /** 获取到的星星*/
    public int flowerCount;
}
