package com.vallenix.android.uni.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The newest inner-test build offered to testers: the answer's data holds its version name.
 */
public class InnerTestVersion extends BaseData {

    /** The build. */
    public static class Data extends BaseData {
        private String appVersion;

        /** The build's version name, e.g. "1.0.7". */
        public String getAppVersion() {
            return appVersion;
        }
    }

    private Data data;

    public Data getData() {
        return data != null ? data : new Data();
    }
}
