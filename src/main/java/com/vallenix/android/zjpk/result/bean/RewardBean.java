/*
 * Plain data holder with a content string and an integer pop value.
 */
package com.vallenix.android.zjpk.result.bean;

import com.vallenix.android.common.data.BaseData;

public class RewardBean extends BaseData {
    public String content;
    public int pop;
}
