package com.vallenix.android.module.zhaojiao.video.column.bean;

import java.util.List;

/**
 * A column (a series of lessons) with its lessons, counts, exam directions and whether the user
 * subscribed to it.
 */
public class ColumnDetailBean {
    public long id;
    public String title;
    public String descrip;
    public String coverUrl;
    public List<String> detailUrl;
    public long downTime;
    public long examDirection;
    public List<String> examDirections;
    public List<ColumnItemBean> lessens;
    public int periodNum;
    public int playNum;
    public int progress;
    public int watchNum;
    public int subScribeStatus;
}
