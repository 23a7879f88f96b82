package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The QQ group of a lecture and the code to open it on a PC; enabledTag says whether the
 * episode list shows its entry and filter guide.
 */
public class EpisodeQQGroup extends BaseData {
    private String code;
    private boolean enabledTag;
    private QqGroup qqGroup;

    /** A QQ group: its number and the key Android uses to join it. */
    public static class QqGroup extends BaseData {
        private String qqGroupId;
        private String androidKey;

        public String getQqGroupId() {
            return qqGroupId;
        }

        public String getAndroidKey() {
            return androidKey;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isEnabledTag() {
        return enabledTag;
    }

    public QqGroup getQqGroup() {
        return qqGroup;
    }
}
