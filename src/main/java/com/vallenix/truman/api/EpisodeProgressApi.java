package com.vallenix.truman.api;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.CourseUrl;

import unnamed.FormParams;
import unnamed.RequestOptions;
import unnamed.StringResponseApi;

/**
 * Tells the server how much of an episode the user has watched: the seconds watched and the
 * episode's length (0 where a live class has none yet), whether it was live, and whether the user
 * watched it to its end.
 */
public class EpisodeProgressApi extends StringResponseApi<String> {

    public EpisodeProgressApi(int courseId, int episodeId, int watchedLength, int totalLength, boolean isLive,
            boolean isFinished) {
        super(CourseUrl.episodeUrl(courseId, episodeId) + "/progress",
                new FormParams.Form().addParam("watchedLength", watchedLength).addParam("totalLength", totalLength)
                        .addParam("isLive", isLive).addParam("isFinished", isFinished),
                RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        return json;
    }
}
