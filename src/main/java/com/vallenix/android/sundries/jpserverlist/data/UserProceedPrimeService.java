package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The prime services that the user is taking now. */
public class UserProceedPrimeService extends BaseData {
    private List<Service> services;

    public List<Service> getServices() {
        return services;
    }

    /** A service the user takes: its title, its state in words and the page it opens. */
    public static class Service extends BaseData {
        private String title;
        private String desc;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
