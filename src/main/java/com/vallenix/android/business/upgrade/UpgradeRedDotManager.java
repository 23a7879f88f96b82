package com.vallenix.android.business.upgrade;

import android.content.Context;

import unnamed.AppRuntime2;

/**
 * Remembers the newest version the user has seen offered, so that the upgrade red dot shows only
 * for a version above it.
 */
public class UpgradeRedDotManager {
    private static final String SP_NAME = "upgrade_red_dot";
    private static final String KEY_SEEN_VERSION_CODE = "seen_version_code";
    private static final UpgradeRedDotManager INSTANCE = new UpgradeRedDotManager();

    public static UpgradeRedDotManager getInstance() {
        return INSTANCE;
    }

    /** Marks the version as seen; null (no version reported) changes nothing. */
    public void markSeen(VersionInfo info) {
        if (info == null) {
            return;
        }
        AppRuntime2.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit().putInt(KEY_SEEN_VERSION_CODE, info.getVersionCode()).apply();
    }
}
