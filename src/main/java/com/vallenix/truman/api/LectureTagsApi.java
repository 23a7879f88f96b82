/*
 * Requests the filter tags of one lecture, chosen by its id, and turns the reply text into a
 * single TagEntity. Callers start it with execute or call.
 */
package com.vallenix.truman.api;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.truman.constant.TrumanUrl;
import com.vallenix.truman.data.TagEntity;

import unnamed.JsonParser;
import unnamed.RequestOptions;
import unnamed.StringResponseApi;

/**
 * The tags by which the user may filter a lecture's episodes.
 */
public class LectureTagsApi extends StringResponseApi<TagEntity> {

    public LectureTagsApi(int lectureId) {
        super(TrumanUrl.lectureTagsUrl(lectureId), RequestOptions.DEFAULT);
    }

    @Override
    protected Object parseResult(String json) throws DecodeResponseException {
        // The whole reply body goes to JsonParser with TagEntity as the target type, so the result
        // is one TagEntity and not a list.
        return JsonParser.fromJson(json, TagEntity.class);
    }

    /** The same as {@link #call(FbActivity)}. */
    public void execute(FbActivity activity) {
        call(activity);
    }
}
