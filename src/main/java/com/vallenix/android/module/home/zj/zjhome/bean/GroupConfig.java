/*
 * Plain data holder pairing a group title with an on/off flag.
 */
package com.vallenix.android.module.home.zj.zjhome.bean;

import com.vallenix.android.common.data.BaseData;

public class GroupConfig extends BaseData {
    public String title;
    public boolean onOff;//title对应的内容是否展示
}
