package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A home tab the server configures for the user.
 */
public class TabConfigBean extends BaseData {

    public int id;
    public String name;
    /** The exam direction the tab is for. */
    public int examDirect;
    /** The tab's sub-positions by school section; empty when it is for every section. */
    public List<ExamPositionBean> examPositionSubs;
}
