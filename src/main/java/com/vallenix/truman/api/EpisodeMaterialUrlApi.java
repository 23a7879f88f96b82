/*
 * Looks up the download URL for one material id and parses the JSON string reply into an ApiResult
 * that holds only that URL.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.data.BaseData;

import unnamed.ApiUrls;
import unnamed.DecodeException;
import unnamed.JsonParser;
import unnamed.RequestOptions;
import unnamed.StringResponseApi;

public final class EpisodeMaterialUrlApi extends StringResponseApi
{
    public class ApiResult extends BaseData
    {
        private String url;

        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public ApiResult()
        {
        }
    }


    public EpisodeMaterialUrlApi(String materialId)
    {
        super(ApiUrls.getMaterialUrl(materialId), RequestOptions.DEFAULT);
    }

    @Override
    protected final Object parseResult(String json)
        throws DecodeException
    {
        // Gson fills the url field by name, so a reply without a "url" key leaves getUrl returning
        // null.
        return (ApiResult)JsonParser.gson().fromJson(json, ApiResult.class);
    }
}
