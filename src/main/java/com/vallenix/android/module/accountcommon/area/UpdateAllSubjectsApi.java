/*
 * Sends a list of course-set and quiz id pairs as a JSON PUT body to a URL built from a tiku
 * prefix, then decodes the reply as a list of FavoriteQuiz.
 */
package com.vallenix.android.module.accountcommon.area;

import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.network.IJsonable;
import com.vallenix.android.network.api.AbstractApi;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.BaseApi;
import unnamed.ApiUrls;
import unnamed.JsonParser2;
import unnamed.FormParams;

public class UpdateAllSubjectsApi extends BaseApi<FormParams.Form, List<FavoriteQuiz>> {
    /**
     * JSON array of the id pairs, serialized once in the constructor and reused for every request
     * built from this instance.
     */
    public String subjectsJson;

    public UpdateAllSubjectsApi(String tiku, IdSubject[] kcs) {
        // The empty form only satisfies the base class; the real body is the JSON attached in
        // createRequestBuilder.
        super(ApiUrls.buildUrl(tiku), FormParams.EMPTY_FORM_INSTANCE);
        subjectsJson = JsonParser2.getSerializer().toJson(kcs);
    }

    @Override
    public Request.Builder createRequestBuilder() {
        // Switches the base request to PUT and replaces the empty form with subjectsJson, typed as
        // JSON.
        return super.createRequestBuilder().put(RequestBody.create(AbstractApi.MEDIA_TYPE_JSON, subjectsJson));
    }

    @Override
    public List<FavoriteQuiz> decodeResponse(String json) throws DecodeResponseException {
        // The TypeToken keeps the generic element type, so the deserializer builds FavoriteQuiz
        // elements instead of untyped values.
        return (List<FavoriteQuiz>) JsonParser2.getDeserializer().fromJson(json,
                new TypeToken<List<FavoriteQuiz>>() {}.getType());
    }

    public static class IdSubject extends BaseData implements IJsonable {
        public int courseSetId;
        public int quizId;
        public IdSubject(int courseSetId, int quizId) {
            this.courseSetId = courseSetId;
            this.quizId = quizId;
        }
    }
}
