package com.vallenix.android.zjpk.record.bean;

import com.vallenix.android.common.data.BaseData;

/**
 * winCount here is an int, unlike the string winCount in RankInfo.
 */
public class RewardRecordBean extends BaseData {
    public long rewardTime;
    public int rewardType;
    public String rewardTypeStr;
    public int rewardNum;
    public int winCount;
}
