package com.vallenix.android.business.advert;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import unnamed.ApiServiceFactory;
import unnamed.Environment;

/** Fetches the recommended lectures that the home banners show after the course set's banners. */
public final class RecLectureUtils {

    private RecLectureUtils() {
    }

    /** The recommended lectures service on the app server. */
    public interface RecLectureApi {
        @GET("/android/{coursePrefix}/rec_lectures")
        Call<BaseRsp<RecLectureWrapper>> getRecLectures(
                @Path("coursePrefix") String coursePrefix, @Query("examDirect") int examDirect);
    }

    /**
     * Blocking; call it off the main thread. A failed request or an empty body gives null, which
     * callers read as no recommendations.
     */
    public static RecLectureWrapper fetchRecLectures(int examDirect, String coursePrefix)
            throws IOException {
        Response<BaseRsp<RecLectureWrapper>> response = ApiServiceFactory.getInstance()
                .create(Environment.getBaseUrl(), RecLectureApi.class)
                .getRecLectures(coursePrefix, examDirect)
                .execute();
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getData();
    }
}
