package com.vallenix.android.module.zhaojiao.video.column.bean;

/**
 * One lesson of a column (a live or replayed class): its times, teacher, status (0 not started,
 * 1 live, 3 ended), whether the user booked a reminder and whether members may watch its replay.
 */
public class ColumnItemBean {
    public long id;
    public String name;
    public long beginTime;
    public long endTime;
    public int status;
    public int liveType;
    public int remindStatus;
    public int memberReplay;
    public boolean hasMaterial;
    public String teacherName;
    public String teacherAvatar;
    public int watchNum;
    public long productId;
    public String productName;
}
