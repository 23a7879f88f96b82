package com.vallenix.android.sundries.jpserverlist.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The lectures that a prime service entrance sells in a province; the first leads the page. */
public class PrimeLectureEntranceV2 extends BaseData {
    private List<LectureEntrance> entrances;

    public List<LectureEntrance> getEntrances() {
        return entrances;
    }

    /**
     * One lecture: its title, header image and page, its sale guide, and whether the user already
     * has its prime service.
     */
    public static class LectureEntrance extends BaseData {
        private String title;
        private String descImageUrl;
        private String jumpUrl;
        private int saleGuideId;
        private boolean hasUserPrimeService;

        public String getTitle() {
            return title;
        }

        public String getDescImageUrl() {
            return descImageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getSaleGuideId() {
            return saleGuideId;
        }

        public boolean isHasUserPrimeService() {
            return hasUserPrimeService;
        }
    }
}
