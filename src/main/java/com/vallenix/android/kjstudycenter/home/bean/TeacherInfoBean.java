package com.vallenix.android.kjstudycenter.home.bean;

import com.vallenix.android.common.data.BaseData;

public class TeacherInfoBean extends BaseData {

    /**
     * Boxed Integer, so id is null when the response leaves it out.
     */
    public Integer id;
    public String name;
    public String headIcon;
    public String workWechat;
}
