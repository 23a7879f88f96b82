/*
 * Chooses which version the user should be pointed at, the online release, an inner-test build or
 * the running 1.0.4, by comparing version strings with VersionComparator.
 */
package com.vallenix.android.uni.util;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.uni.data.InnerTestVersion;

import unnamed.DiskCache;
import unnamed.VersionComparator;

public class UpdateVersionUtils {

    public final static int LATEST_VERSION_ONLINE = 0;
    public final static int LATEST_VERSION_INNER_TEST = 1;
    public final static int LATEST_VERSION_CURRENT = 2;

    public static int getLatestVersion(InnerTestVersion innerTestVersion) {
        boolean differentVersion = false;
        // Only a positive comparison, the inner-test version sorting above 1.0.4, sends it into
        // the contest with the online version.
        differentVersion = VersionComparator.compare(
                innerTestVersion.getData().getAppVersion(), "1.0.4") > 0;
        VersionInfo online = DiskCache.getSettings().getVersionInfo();
        if (differentVersion) {
            // Ties go online: with inner test "1.0.5", an online "1.0.5" gives
            // LATEST_VERSION_ONLINE and an online "1.0.4" gives LATEST_VERSION_INNER_TEST.
            boolean onlineNewThanInnerTest = VersionComparator.compare(
                    online.getCurrentVersion(), innerTestVersion.getData().getAppVersion()) >= 0;
            return onlineNewThanInnerTest ? LATEST_VERSION_ONLINE : LATEST_VERSION_INNER_TEST;
        } else {
            // LATEST_VERSION_ONLINE is returned even when the online version equals 1.0.4;
            // LATEST_VERSION_CURRENT comes only from a negative comparison.
            boolean needToUpdate = VersionComparator.compare(
                    online.getCurrentVersion(), "1.0.4") >= 0;
            return needToUpdate ? LATEST_VERSION_ONLINE : LATEST_VERSION_CURRENT;
        }
    }
}
