package com.vallenix.android.zhaojiao.common.promotion;

import com.vallenix.android.common.data.BaseData;

/**
 * A recommended topic or banner: topic (its title or image) and the url opened on tap.
 */
public class ZJRecommendBean extends BaseData {
    public String topic;
    public String url;
}
