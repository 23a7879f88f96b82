/*
 * One leaderboard entry: image URL, name, today's study time, study day count and an isMe flag.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class RankBean extends BaseData {
    public String imgUrl;
    public String name;
    public long todayStudyTime;
    public int studyDays;
    public boolean isMe;
}
