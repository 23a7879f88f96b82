/*
 * Fetches a small version record from the URL given by ImageUrlUtils.homeDataVersionUrl() and
 * parses the plain string reply into HomeDataVersion. The record carries a banner version, a week
 * report version, lastestJamId and a latestWeek list of strings.
 */
package com.vallenix.android.uni.api.portal;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import unnamed.BaseStringApi;
import unnamed.ImageUrlUtils;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.RequestMode;

public class HomeDataVersionApi extends BaseStringApi {
    public HomeDataVersionApi() {
        super(ImageUrlUtils.homeDataVersionUrl(), RequestMode.GET);
    }

    @Override
    protected final Object parseResponse(String response) throws JsonException {
        // Unlike the JSONObject-based APIs, the raw response string goes straight to the shared
        // Gson instance. The field names in HomeDataVersion therefore decide which JSON keys are
        // read.
        return JsonParser.getGson().fromJson(response, HomeDataVersionApi.HomeDataVersion.class);
    }

    @Override
    protected final int getTimeout() {
        // Fixed value returned on every call, set apart from the other APIs' values.
        return 180;
    }

    public static class HomeDataVersion extends BaseData {
        private int bannerVersion;
        private String weekReportVersion;
        private int lastestJamId;
        private List<String> latestWeek;

        public int getBannerVersion() {
            return bannerVersion;
        }

        public void setBannerVersion(int bannerVersion) {
            this.bannerVersion = bannerVersion;
        }

        public String getWeekReportVersion() {
            return weekReportVersion;
        }

        public void setWeekReportVersion(String weekReportVersion) {
            this.weekReportVersion = weekReportVersion;
        }

        public int getLastestJamId() {
            return lastestJamId;
        }

        public void setLastestJamId(int lastestJamId) {
            this.lastestJamId = lastestJamId;
        }

        public List<String> getLatestWeek() {
            return latestWeek;
        }

        public void setLatestWeek(List<String> latestWeek) {
            this.latestWeek = latestWeek;
        }
    }
}
