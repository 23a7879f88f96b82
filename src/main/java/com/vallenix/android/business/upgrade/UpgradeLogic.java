package com.vallenix.android.business.upgrade;

import com.vallenix.android.uni.BuildConfig;

import unnamed.UpgradeDialog;

/**
 * Holds the latest version the update service reported and the dialog that offers it. A version
 * is new when its code is above the running app's.
 */
public class UpgradeLogic {

    public static final Companion Companion = new Companion();

    private static final UpgradeLogic INSTANCE = new UpgradeLogic();

    private volatile VersionInfo upgradeInfo;
    private UpgradeDialog upgradeDialog;

    /** Static access to the reported version, as {@code UpgradeLogic.Companion.getUpgradeInfo()}. */
    public static final class Companion {
        private Companion() {
        }

        /** The latest version reported; null when none was. */
        public VersionInfo getUpgradeInfo() {
            return INSTANCE.upgradeInfo;
        }

        public void setUpgradeInfo(VersionInfo upgradeInfo) {
            INSTANCE.upgradeInfo = upgradeInfo;
        }
    }

    public static UpgradeLogic getInstance() {
        return INSTANCE;
    }

    public void setUpgradeDialog(UpgradeDialog upgradeDialog) {
        this.upgradeDialog = upgradeDialog;
    }

    public boolean hasNewVersion() {
        VersionInfo info = upgradeInfo;
        return info != null && info.getVersionCode() > BuildConfig.VERSION_CODE;
    }
}
