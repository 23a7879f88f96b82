/*
 * Requests launcher ad data for a given screen width and height, turns the JSON reply into an
 * ApiResult, and caches a JSON copy of that result. The constructor builds a GET URL from the
 * sizes. parseResponse produces the ApiResult that onSuccess then casts back, passes to the base
 * class, and stores. ApiResult holds a datas list of DatasEntity items plus a total.
 */
package com.vallenix.android.uni.api;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.BaseApi;
import unnamed.CacheKeys;
import unnamed.CacheManager;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.RequestMode;

public class AdLauncherApi extends BaseApi {
    /**
     * Caller-supplied key that never appears in the URL; it is only turned into a cache key
     * through CacheKeys.build when the result is stored.
     */
    private String cacheKey;

    public AdLauncherApi(String cacheKey, int width, int height) {
        // With width 1080 and height 1920 the URL is the base URL followed by
        // /launcher?width=1080&height=1920.
        super(String.format("%s/launcher?width=%d&height=%d",
                Logger.baseUrl(), width, height), RequestMode.GET);
        this.cacheKey = cacheKey;
    }

    @Override
    protected final Object parseResponse(JSONObject response) throws JsonException {
        // Maps the whole JSON object onto ApiResult; onSuccess depends on this, because it casts
        // its result argument back to that type.
        return JsonParser.parse(response, AdLauncherApi.ApiResult.class);
    }

    @Override
    protected final void onSuccess(Response response, Object result) {
        AdLauncherApi.ApiResult apiResult = (AdLauncherApi.ApiResult) result;
        super.onSuccess(response, apiResult);
        // The cache write runs only after super.onSuccess returns, so an exception there skips it.
        // The stored value is the result serialized back to JSON, not the raw response body.
        CacheManager.getInstance().put(CacheKeys.build(cacheKey), JsonParser.toJson(apiResult), false);
    }

    @Override
    protected final int getTimeout() {
        return 14400;
    }

    @Override
    protected final String getTag() {
        return AdLauncherApi.class.getName();
    }

    public static class ApiResult extends BaseData {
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
         * DatasEntity is not static, so in Java each instance belongs to an enclosing ApiResult
         * object. The start, end and created times are long, while the ids and status are int.
         */
        public class DatasEntity extends BaseData {
            private long startTime;
            private String content;
            private int courseSetId;
            private int id;
            private long createdTime;
            private int status;
            private String imageUrl;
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

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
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

            public long getCreatedTime() {
                return createdTime;
            }

            public int getStatus() {
                return status;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
