/*
 * Groups a list of RankInfo entries with one separate RankInfo object.
 */
package com.vallenix.android.zjpk.rank.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class RankData extends BaseData {
    public List<RankInfo> list;
    public RankInfo info;
}
