/*
 * Fetches the file path of one keynote page of an episode and maps the JSON reply to an ApiResult
 * that holds only a URL.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.data.BaseData;

import unnamed.DecodeException;
import unnamed.JsonParser;
import unnamed.RequestOptions;
import unnamed.StringResponseApi;
import unnamed.Strings;

public final class EpisodeKeynoteUrlApi extends StringResponseApi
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


    public EpisodeKeynoteUrlApi(int episodeId, int page)
    {
        // Appends to the episode's base URL, so page 3 gives "<episode url>/keynotes/3/filepath".
        // The page number is inserted as given, without a range check.
        super((new StringBuilder()).append(Strings.urls.getEpisodeUrl(episodeId)).append("/keynotes/").append(page).append("/filepath").toString(), RequestOptions.DEFAULT);
    }

    @Override
    protected final Object parseResult(String json)
        throws DecodeException
    {
        return (ApiResult)JsonParser.gson().fromJson(json, ApiResult.class);
    }
}
