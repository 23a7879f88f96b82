/*
 * Holds one learning record as public fields: a total duration, then a duration and a percent for
 * each of video, practice, recite and other, plus two comparison percents.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class LearnRecordBean extends BaseData {
    public String statDate;
    public int duration;
    public long videoDuration;//视频时长
    public int videoPercent;//视频百分比
    public long practiceDuration;//专项时长
    public int practicePercent;
    public long reciteDuration;//背诵时长
    public int recitePercent;
    public long otherDuration;//其他时长
    public int otherPercent;
    public int moreThanOthersPercent;//超越其他用户百分比
    public int moreThanSelfPercent;//超越之前自己百分比
}
