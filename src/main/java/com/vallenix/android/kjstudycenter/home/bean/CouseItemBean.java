package com.vallenix.android.kjstudycenter.home.bean;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A course on the home list; the teacher lists share TeacherInfoBean.
 */
public class CouseItemBean extends BaseData {

    public long id;
    public String name;

    public int examDirect;
    public int episodeNumber;
    public int newHomeworkNumber;
    //直播开始时间
    public long lectureBeginTime;
    //直播结束时间
    public long lectureEndTime;

    public List<TeacherInfoBean> teachers;
    public List<TeacherInfoBean> inspector;
}
