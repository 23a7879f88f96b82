/*
 * Fetches download metadata for one episode of course 22. It sends a GET with an empty form and
 * maps the returned JSON object to an EpisodeMeta.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.api.AbsGetJsonApi;
import com.vallenix.android.json.JsonMapper;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeMeta;

import org.json.JSONObject;

public class GetEpisodeMetaApi extends AbsGetJsonApi<FbEmptyConst.EMPTY_FORM, EpisodeMeta>{
    public GetEpisodeMetaApi(int episodeId) {
        // The course id is fixed at 22, and no form fields are sent.
        super(CourseUrl.episodeMetaUrl(22, episodeId),
                new FbEmptyConst.EMPTY_FORM());
    }

    @Override
    protected String apiName() {
        return GetEpisodeMetaApi.class.getSimpleName();
    }

    @Override
    protected EpisodeMeta decodeJson(JSONObject json) throws DecodeResponseException {
        // Field mapping follows JsonMapper's rules for EpisodeMeta, and no checks are done here.
        return JsonMapper.parseJsonObject(json, EpisodeMeta.class);
    }
}
