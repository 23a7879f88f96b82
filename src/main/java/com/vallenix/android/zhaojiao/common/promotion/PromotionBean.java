package com.vallenix.android.zhaojiao.common.promotion;

/**
 * A promotion banner (icon, url of the image, message) that opens the lecture set productSetId.
 */
public class PromotionBean extends com.vallenix.android.module.zhaojiao.zjke.ui.detail.bean.PromotionBean {
    public String message;
    public long productSetId;
}
