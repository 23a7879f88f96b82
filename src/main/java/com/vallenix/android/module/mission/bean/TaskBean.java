/*
 * Plain data holder for one task, with its reward amount, target count, display texts, a user
 * progress object and a boolean check flag.
 */
package com.vallenix.android.module.mission.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zhaojiao.common.mission.bean.TaskProgressBean;

public class TaskBean extends BaseData {
    public int id;
    public String taskName;
    public int rewardNum;
    public int taskNum;
    public String taskIcon;
    public String taskDesc;
    public int taskCode;
    public TaskProgressBean taskUserProgress;
    public boolean check;
}
