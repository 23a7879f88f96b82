/*
 * Data holder for a course detail: its chapters with their periods, an expiry time, and two lists
 * of teacher records.
 */
package com.vallenix.android.kjstudycenter.detail.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.kjstudycenter.home.bean.TeacherInfoBean;

import java.util.List;

public class DetailBean extends BaseData {

    public int id;
    public String name;
    public List<ChapterBean> chapterVOS;
    public long expireTime;

    public List<TeacherInfoBean> teachers;
    public List<TeacherInfoBean> inspector;
}
