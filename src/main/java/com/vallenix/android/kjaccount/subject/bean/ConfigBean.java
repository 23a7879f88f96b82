/*
 * Data holder for a UserTargetConfig, a list of TargetSubject and a list of ExamDirectBean. The
 * subject-choice observers receive it inside BaseRsp.
 */
package com.vallenix.android.kjaccount.subject.bean;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;

public class ConfigBean extends BaseData {

    public UserTargetConfig userInfoPro;
    public List<TargetSubject> subjectExts;
    public List<ExamDirectBean> examDirects;
}
