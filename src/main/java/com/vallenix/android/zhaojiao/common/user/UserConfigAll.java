/*
 * Plain data holder for a user's combined configuration: target profile, tab entries, exam
 * directions, school sections, subjects, banners and a past-paper year.
 */
package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

public class UserConfigAll extends BaseData {

    public UserTargetConfig userInfoPro;
    public List<TabConfigBean> tab2;
    public List<TargetType> examDirections;
    public List<TargetSchool> schoolSections;
    public int pastPaperYear;
    public List<TargetSubject> subjectExts;
    public List<BannerConfig> bannerTikuInfos;
}
