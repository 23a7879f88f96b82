package com.vallenix.android.business.upgrade;

/**
 * The latest version of the app as the update service describes it.
 */
public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String content;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /** What the version brings, shown in the upgrade prompt. */
    public String getContent() {
        return content;
    }

    /** Where the new package is downloaded from. */
    public String getUrl() {
        return url;
    }
}
