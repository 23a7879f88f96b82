/*
 * Requests banner data for a screen size and banner version, turns the JSON reply into a
 * BannerApiResult, and caches a JSON copy of it. The flow matches AdLauncherApi: the constructor
 * builds a GET URL, parseResponse produces the typed result, and onSuccess passes it to the base
 * class before writing it to CacheManager. Each DatasEntity adds redirect and ordering fields to
 * the usual time, content and image fields.
 */
package com.vallenix.android.uni.api;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.AppInitializer;
import unnamed.BannerCacheKeys;
import unnamed.BaseApi;
import unnamed.CacheManager;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RequestMode;

public class BannerApi extends BaseApi {
    /**
     * The class name is held once as a static constant; getTag builds the same string on its own
     * instead of reading this field.
     */
    private static final String className = BannerApi.class.getName();

    /**
     * Caller-supplied key, kept out of the URL and used only through BannerCacheKeys.build when
     * the result is cached.
     */
    private String cacheKey;

    public BannerApi(String cacheKey, int width, int height, int bannerVersion) {
        // With width 750, height 300 and bannerVersion 5, the URL is the base URL plus
        // /banner?width=750&height=300&bannerVersion=5, so each new bannerVersion produces a
        // different request URL.
        super(String.format("%s/banner?width=%d&height=%d&bannerVersion=%d", Logger.baseUrl(), width, height, bannerVersion), RequestMode.GET);
        this.cacheKey = cacheKey;
    }

    @Override
    protected final Object parseResponse(JSONObject response) throws JsonException {
        return JsonParser.parse(response, BannerApiResult.class);
    }

    @Override
    protected final void onSuccess(Response response, Object result) {
        BannerApiResult apiResult = (BannerApiResult) result;
        super.onSuccess(response, apiResult);
        String tagBefore = className;
        // AppInitializer.init() is called both before and after the cache write. The key comes
        // from BannerCacheKeys.build, not from the CacheKeys builder that AdLauncherApi uses.
        AppInitializer.init();
        CacheManager.getInstance().put(BannerCacheKeys.build(cacheKey), JsonParser.toJson(apiResult), false);
        String tagAfter = className;
        AppInitializer.init();
    }

    @Override
    protected final int getTimeout() {
        // Fixed value returned on every call, much larger than the one AdLauncherApi returns.
        return 2678400;
    }

    @Override
    protected final String getTag() {
        return BannerApi.class.getName();
    }

    public static class BannerApiResult extends BaseData {
        private List<DatasEntity> datas;
        private int total;

        public void setDatas(List<DatasEntity> datas) {
            this.datas = datas;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DatasEntity> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Non-static inner class, so each entry belongs to an enclosing BannerApiResult. Beyond
         * the launcher fields, it carries redirectType, url, urlTarget and ordinal.
         */
        public class DatasEntity extends BaseData {
            private long startTime;
            private String content;
            private int courseSetId;
            private int id;
            private long createdTime;
            private String redirectType;
            private String url;
            private String imageUrl;
            private int urlTarget;
            private int ordinal;
            private long endTime;

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourseSetId(int courseSetId) {
                this.courseSetId = courseSetId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUrlTarget(int urlTarget) {
                this.urlTarget = urlTarget;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setRedirectType(String redirectType) {
                this.redirectType = redirectType;
            }

            public void setOrdinal(int ordinal) {
                this.ordinal = ordinal;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getContent() {
                return content;
            }

            public int getCourseSetId() {
                return courseSetId;
            }

            public int getId() {
                return id;
            }

            public int getUrlTarget() {
                return urlTarget;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getRedirectType() {
                return redirectType;
            }

            public int getOrdinal() {
                return ordinal;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The two named values for redirectType. Because redirectType is a String, compare it
             * with equals rather than ==.
             */
            public static final String REDIRECT_TYPE_WEB = "web";
            public static final String REDIRECT_TYPE_NATIVE = "native";

        }
    }
}
