package com.vallenix.android.uni.feature.xiaomiPush.notify;

import com.vallenix.android.common.data.BaseData;

/**
 * The JSON content of a Xiaomi push: its type ("native" for an app URI, "web" for a web page), the
 * URI or address in data, and the course set it is meant for (empty for every course set).
 */
public class XiaomiPushEntity extends BaseData {
    private String type;
    private String data;
    private String courseSet;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getCourseSet() {
        return courseSet;
    }
}
