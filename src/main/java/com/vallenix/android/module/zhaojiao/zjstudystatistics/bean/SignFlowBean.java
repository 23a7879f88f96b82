/*
 * One sign record: id, user id, sign date, an int flag, and create and update times, all as public
 * fields.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class SignFlowBean extends BaseData {
    public long id;
    public long userId;
    public long signDate;
    public int flag;
    public long createTime;
    public long updateTime;
}
