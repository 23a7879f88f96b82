package com.vallenix.android.zhaojiao.common.user;

import java.io.Serializable;

/**
 * An exam direction (subject) of the video home: its id, name and banner settings.
 */
public class ZJVideoSubjectBean implements Serializable {
    public int id;
    public String name;
    public BannerConfig bannerConfig;
}
