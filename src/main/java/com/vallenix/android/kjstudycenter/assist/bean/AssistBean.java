/*
 * Holds two public strings, headIcon and workWechat, on top of BaseData.
 */
package com.vallenix.android.kjstudycenter.assist.bean;

import com.vallenix.android.common.data.BaseData;

public class AssistBean extends BaseData {
    public String headIcon;
    public String workWechat;
}
