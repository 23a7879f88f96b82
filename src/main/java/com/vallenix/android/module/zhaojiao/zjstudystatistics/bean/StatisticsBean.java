/*
 * Study statistics: today's LearnRecordBean, a list of single learning records, a summed duration
 * and the largest single duration.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class StatisticsBean extends BaseData {
    public LearnRecordBean todayLearningRecord;
    public List<LearnRecordBean> singleLearningRecordList;
    public long sumDuration;
    public long maxSingleDuration;
}
