package com.vallenix.android.zhaojiao.common.mission.bean;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's progress on one task: sent to report a task done (its code), and read back with the
 * task's status.
 */
public class TaskProgressBean extends BaseData {
    public int taskCode;
    public int taskUserStatus;
}
