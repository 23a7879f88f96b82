package com.vallenix.android.zhaojiao.common.user;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * What a study target holds: its subjects and banners.
 */
public class UserTargetConfigs extends BaseData {

    public List<TargetSubject> subjectExts;
    public List<BannerConfig> bannerTikuInfo;
    /** The name of the target's quiz (question range), where the answer names one. */
    public String name;
}
