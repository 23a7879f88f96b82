/*
 * Fetches download URLs for chunks of one episode and turns the reply into an ApiResult holding a
 * chunk id and a URL. The constructor builds the request address from the episode id, the chunk id
 * list, the meta version and the scenario. parseResult then maps the reply with the shared Gson
 * instance.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

import unnamed.DecodeException;
import unnamed.JsonParser;
import unnamed.ObjectResponseApi;
import unnamed.RequestOptions;
import unnamed.Strings;

public final class EpisodeChunkUrlApi extends ObjectResponseApi
{
    public class ApiResult extends BaseData
    {
        private int chunkId;
        private String url;

        public int getChunkId()
        {
            return chunkId;
        }

        public String getUrl()
        {
            return url;
        }

        public void setChunkId(int chunkId)
        {
            this.chunkId = chunkId;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        public ApiResult()
        {
        }
    }


    public EpisodeChunkUrlApi(int episodeId, String metaVer, List<Integer> list, int scenario)
    {
        super(Strings.urls.getChunkUrl(episodeId, list, metaVer, scenario), RequestOptions.DEFAULT);
    }

    @Override
    protected final Object parseResult(Object obj)
        throws DecodeException
    {
        // The response object is turned into text with toString before parsing, so its string form
        // must be the JSON body itself.
        return (ApiResult)JsonParser.gson().fromJson(obj.toString(), ApiResult.class);
    }
}
