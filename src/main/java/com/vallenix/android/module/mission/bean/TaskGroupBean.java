/*
 * Plain data holder for a task group. MissionGroupView shows its name and task list and splits the
 * rule text on newlines for the rules dialog.
 */
package com.vallenix.android.module.mission.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class TaskGroupBean extends BaseData {

    public String taskGroupName;
    public int taskGroupType;

    public String taskGroupRule;

    public List<TaskBean> taskList;
}
