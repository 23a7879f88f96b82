/*
 * Holds the home screen data: win and loss statistics for today, this week and last week, the
 * user's nickname and avatar, hit-point settings, and reward goals with their descriptions.
 */
package com.vallenix.android.zjpk.home.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class HomeData extends BaseData {
    //积分榜数据
    public StatisData todayStatistics;
    public StatisData currentWeekStatistics;
    public StatisData lastWeekStatistics;
    //昵称
    public String nickname;
    //头像数据
    public String headImage;

    public int hitPoint;
    public int hitTimeInterval;
    public int hitPointRecoverDuration;

    //领奖标准（包括次数和描述）
    public List<Integer> rewardGoals;
    public List<String> rewardGoalContents;
    //礼物说明
    public String rewardExplain;
}
