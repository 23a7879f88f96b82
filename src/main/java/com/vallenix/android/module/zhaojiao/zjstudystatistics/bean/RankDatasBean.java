/*
 * Leaderboard payload: a total count, a list of top entries, a separate RankBean in me, and a rank
 * string.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class RankDatasBean extends BaseData {
    public int total;
    public List<RankBean> top;
    public RankBean me;
    public String rankStr;
}
