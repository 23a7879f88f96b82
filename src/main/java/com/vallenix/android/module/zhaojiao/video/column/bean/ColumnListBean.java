package com.vallenix.android.module.zhaojiao.video.column.bean;

import java.util.List;

/** One page of columns, and whether another page follows. */
public class ColumnListBean {
    public List<ColumnDetailBean> total;
    public boolean hasNextPage;
}
