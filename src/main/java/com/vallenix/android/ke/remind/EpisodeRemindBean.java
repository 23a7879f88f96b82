package com.vallenix.android.ke.remind;

import com.vallenix.android.business.ke.data.BaseEpisode;

import java.util.List;

/**
 * The user's course episodes that are live now, for the live remind on home.
 */
public class EpisodeRemindBean {

    private List<LiveEpisodeBean> liveEpisodeList;

    public List<LiveEpisodeBean> getLiveEpisodeList() {
        return liveEpisodeList;
    }

    /** One live episode and the course it belongs to. */
    public static class LiveEpisodeBean {
        private String kePrefix;
        private BaseEpisode episode;
        private int bizType;
        private long bizId;

        public String getKePrefix() {
            return kePrefix;
        }

        public BaseEpisode getEpisode() {
            return episode;
        }

        public int getBizType() {
            return bizType;
        }

        public long getBizId() {
            return bizId;
        }
    }
}
