package com.vallenix.android.module.zhaojiao.video.data;

/**
 * The activity shown after booking: its text and the service-account subscription to offer.
 */
public class ZJVipBean {
    public String descrip;
    public MaterialInfoBean subscribe;
}
