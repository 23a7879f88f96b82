/*
 * Response for one level's detail: the top summary plus the list of its second-level sub-levels.
 */
package com.vallenix.android.zjbarrier.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class ZJBarrierDetailBean extends BaseData
{
    /** 顶部信息*/
    public ZJBarrierTopBean barrierTopDetail;

    /** 二级关卡*/
    public List<ZJBarrierSubBean> barrierSubs;
}
