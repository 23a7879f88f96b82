package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The prime services on sale for the course, each with its page. */
public class PrimeServiceSaleEntrance extends BaseData {
    private List<Entrance> entrances;

    public List<Entrance> getEntrances() {
        return entrances;
    }

    /** A service on sale: its title, image and page. */
    public static class Entrance extends BaseData {
        private String title;
        private String imageUrl;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
