package com.vallenix.android.home.banner;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The banners of a course set's home: the large ones and the mini ones. */
public class BannerData extends BaseData {

    private List<Banner> bannerDatas;
    private List<Banner> miniBannerDatas;

    public List<Banner> getBannerDatas() {
        return bannerDatas;
    }

    public List<Banner> getMiniBannerDatas() {
        return miniBannerDatas;
    }

    /** The text banner: the first banner, whose title the home title shows; null when none. */
    public Banner getTextBanner() {
        return bannerDatas == null || bannerDatas.isEmpty() ? null : bannerDatas.get(0);
    }

    /** The text of the text banner (its title), or null when there is none. */
    public String getBannerString() {
        Banner banner = getTextBanner();
        return banner == null ? null : banner.getTitle();
    }

    /** One banner: its picture and the link it opens. */
    public static class Banner extends BaseData {
        private long id;
        private String title;
        private String content;
        private String imageUrl;
        private String url;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
