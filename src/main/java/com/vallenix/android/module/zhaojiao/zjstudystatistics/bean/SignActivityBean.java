/*
 * Plain data holder: a show flag, a consecutive sign count, a reward value and a completion flag.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.bean;

import com.vallenix.android.common.data.BaseData;

public class SignActivityBean extends BaseData {
    public boolean show;
    public int activityConsecutiveSign;
    public int reward;
    public boolean complete;
}
