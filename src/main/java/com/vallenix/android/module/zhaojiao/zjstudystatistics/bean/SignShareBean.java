/*
 * Share data for signing in; the consecutive count and reward arrive as strings, while total study
 * seconds is a long.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class SignShareBean extends BaseData {
    public String consecutiveSign;
    public String signActivityReward;
    public String imageUrl;
    public String content;
    public long totalStudySecond;
}
