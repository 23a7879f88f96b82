package com.vallenix.android.module.zhaojiao.video.data;

/**
 * The answer to booking a lesson reminder; activity is a JSON ZJVipBean when there is one.
 */
public class RemindBean {
    public boolean success;
    public String activity;
}
