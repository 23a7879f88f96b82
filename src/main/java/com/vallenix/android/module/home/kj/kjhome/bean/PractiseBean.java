/*
 * Plain data holder for one course's practice figures: names, ids, a nullable boxed forecast, and
 * counts of questions, papers, cards and users.
 */
package com.vallenix.android.module.home.kj.kjhome.bean;

import com.vallenix.android.common.data.BaseData;

public class PractiseBean extends BaseData {
    public String courseName;
    public String prefix;
    public int courseId;
    public int subjectId;
    public Float forecast;
    public int questionCount;
    public int paperCount;
    public int cardCount;
    public int userCount;
}
