package com.vallenix.android.zhaojiao.common.mission.bean;

import com.vallenix.android.common.data.BaseData;

/**
 * The user's progress on one task: which task (its code), and its status for the user, where 3
 * is a reward already claimed. Sent as is to report progress on a task.
 */
public class TaskProgressBean extends BaseData {
    public int taskCode;
    public int taskUserStatus;
}
