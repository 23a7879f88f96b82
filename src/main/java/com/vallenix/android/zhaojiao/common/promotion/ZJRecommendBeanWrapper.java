package com.vallenix.android.zhaojiao.common.promotion;

import java.util.List;

/**
 * The user's recommendations as one item at the top of a recommend feed.
 */
public class ZJRecommendBeanWrapper {
    public List<ZJRecommendBean> recommendBeans;
}
