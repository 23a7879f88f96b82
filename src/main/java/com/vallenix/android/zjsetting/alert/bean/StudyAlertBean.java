/*
 * Data holder for a study alert: a notify-time string and an integer on/off flag.
 */
package com.vallenix.android.zjsetting.alert.bean;

import com.vallenix.android.common.data.BaseData;

public class StudyAlertBean extends BaseData {

    public String notifyTime;
    public int onOff;
}
