package com.vallenix.android.ti.api;

import com.vallenix.android.business.question.data.Keypoint;
import com.vallenix.android.retrofit.data.TiRsp;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

/**
 * Lists the keypoint categories of a question bank, filtered by Filter.
 */
public interface ListCategoriesApi {

    /** The keypoint tree of the course by the filter's type, for the quiz in the parameters. */
    @GET("/android/{tiCourse}/categories")
    Observable<TiRsp<List<Keypoint>>> listCategories(@Path("tiCourse") String coursePrefix, @Query("filter") String type,
            @QueryMap Map<String, String> quizParams, @Header("Cache-Control") String cacheControl);


    /**
     * Which questions the categories count: all (SMART practice), wrong ones, collected ones or
     * those with notes. name is the filter's path segment in the API.
     */
    public enum Filter {
        SMART("categories"),
        ERROR("errors"),
        COLLECT("collects"),
        NOTES("notes");

        public final String name;

        Filter(String name) {
            this.name = name;
        }
    }
}
