/*
 * Data holder for one period within a chapter, with fields for media, timing, homework, exercise
 * and watch progress.
 */
package com.vallenix.android.kjstudycenter.detail.bean;

import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PeriodBean extends BaseData {

    public long id;
    public String name;
    public int type;
    public int mediaType;

    /**
     * Filled from the JSON key realMediaSizes, a map from integer keys to long sizes.
     */
    @SerializedName("realMediaSizes")
    public HashMap<Integer, Long> mediaSizes;

    public String materialId;
    public long bizId;
    public int bizType;

    public long startTime;
    public long endTime;
    public int duration;
    /**
     * Starts at 1 for any object made with the no-argument constructor, so a reply that omits it
     * keeps 1.
     */
    public int replayDataVersion = 1;

    public long sheetId;
    public int homeworkId;
    public int homeworkStatus;

    public long exerciseId;
    public String tikuCoursePrefix;

    public String kePrefix;
    public String teacherName;

    public int watchedTimes;
    public int playStatus;
    public double watchedPercent;

    public float offlineSize;
    public float saveModeOfflineSize;

}
