package com.vallenix.android.module.zhaojiao.video.data;

/**
 * How to get a lesson's handout through the WeChat service account: the exchange code, the
 * subscribe message to ask for (template, scene, reserved), and the activity label.
 */
public class MaterialInfoBean {
    public String exchangeCode;
    public boolean hasSubscribe;
    public long examDirect;
    public String wechatTemplateId;
    public int scene;
    public String reserved;
    public String vipActInfo;
}
