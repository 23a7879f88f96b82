/*
 * Plain data holder for a pop-up: its tip text, confirm and cancel labels, and two integer
 * settings.
 */
package com.vallenix.android.module.home.zj.zjhome.bean;

import com.vallenix.android.common.data.BaseData;

public class ZJHomeExamPopBean extends BaseData {
    public String tip;
    public String submitTxt;
    public String cancelTxt;
    public int examDirect;
    public int version;
}
