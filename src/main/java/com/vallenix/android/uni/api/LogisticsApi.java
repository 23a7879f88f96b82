/*
 * Fetches logistics entries for one commodity id, turns the JSON reply into an ApiResult holding
 * LogisticsItem entries and a total, and caches a JSON copy after each successful call.
 */
package com.vallenix.android.uni.api;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.LogisticsItem;

import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

import unnamed.BaseApi;
import unnamed.CacheManager;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.RequestMode;
import unnamed.UrlBuilder;

public class LogisticsApi extends BaseApi<RequestMode, LogisticsApi.ApiResult> {
    public LogisticsApi(int commodityId) {
        // Public entry point. The private constructor then passes the literal 20 to
        // UrlBuilder.logisticsUrl together with the commodity id.
        this(commodityId, 20);
    }

    private LogisticsApi(int commodityId, int supply) {
        super(UrlBuilder.logisticsUrl(commodityId, 20), RequestMode.GET);
    }

    @Override
    protected final Object parseResponse(JSONObject response) throws JsonException {
        return JsonParser.parse(response, LogisticsApi.ApiResult.class);
    }

    @Override
    protected final void onSuccess(Response response, Object result) {
        LogisticsApi.ApiResult apiResult = (LogisticsApi.ApiResult) result;
        super.onSuccess(response, apiResult);

        // A null result is not cached. Otherwise the JSON copy goes under the fixed key
        // logistics.last, so every success overwrites the previous entry whatever the commodity
        // id.
        if (apiResult != null) {
            CacheManager.getInstance().put("logistics.last", JsonParser.toJson(apiResult), false);
        }
    }

    @Override
    protected final String getTag() {
        return LogisticsApi.class.getName();
    }

    public static class ApiResult extends BaseData {
        private List<LogisticsItem> datas;
        private int total;

        public void setDatas(List<LogisticsItem> datas) {
            this.datas = datas;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<LogisticsItem> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }
    }
}
