package com.vallenix.android.common.data;

import com.vallenix.android.common.FbAppConfig;

/**
 * The newest app version the server offers, with its change log.
 */
public class VersionInfo extends BaseData {

    private String currentVersion;
    private String changeLog;

    /** The newest version's name, e.g. "1.0.5". */
    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getChangeLog() {
        return changeLog;
    }

    /** Whether the offered version is newer than the installed one, comparing dotted numbers. */
    public boolean hasNewVersion() {
        return compare(currentVersion, FbAppConfig.getInstance().getVersionName()) > 0;
    }

    private static int compare(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
