package com.vallenix.truman.api;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;
import com.vallenix.truman.data.EpisodeComment;

import unnamed.ApiException;
import unnamed.JsonParser;
import unnamed.RequestOptions;
import unnamed.StringResponseApi;

/**
 * The user's own comment on an episode (of the lectures' course, 22). An error status goes to
 * {@link #onFailed(ApiException)} first, which may take it as an answer (such as 404 for no
 * comment yet); then neither onSuccess nor onFailed is called, only onFinish.
 */
public class MyEpisodeCommentApi extends StringResponseApi<Object> {

    public MyEpisodeCommentApi(int episodeId) {
        super(CourseUrl.episodeCommentUrl(22, episodeId) + "/mine", RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return JsonParser.fromJson(json, EpisodeComment.class);
    }

    @Override
    protected final boolean shouldIgnoreError(ApiException e) {
        return onFailed(e);
    }

    /** Whether the error status is taken as an answer; none is by default. */
    protected boolean onFailed(ApiException error) {
        return false;
    }
}
