/*
 * Level-up result: whether a tip should show, its text, and the old and new levels.
 */
package com.vallenix.android.zjbarrier.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJBarrierLevelUpBean extends BaseData
{
    public String tip;

    // 是否需要提示
    public boolean needTip;

    // 旧等级
    public int oldLevel;

    // 新等级
    public int newLevel;
}
