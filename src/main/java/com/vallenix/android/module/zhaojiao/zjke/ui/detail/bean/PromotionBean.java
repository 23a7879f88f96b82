/*
 * Promotion reply data: an image address and the link opened on tap.
 */
package com.vallenix.android.module.zhaojiao.zjke.ui.detail.bean;

import com.vallenix.android.common.data.BaseData;

public class PromotionBean extends BaseData {
    public String icon;
    public String url;

}
