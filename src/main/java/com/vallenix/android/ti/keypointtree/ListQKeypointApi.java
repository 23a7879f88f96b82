package com.vallenix.android.ti.keypointtree;

import com.vallenix.android.business.question.data.QKeypoint;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The keypoint tree of one of a question bank's question lists (errors, collects, notes), with
 * the questions of the recent week only or all, in the order asked.
 */
public interface ListQKeypointApi {

    @GET("/android/{tiCourse}/{filter}/keypoints")
    Observable<List<QKeypoint>> listKeypoints(@Path("tiCourse") String tiCourse, @Path("filter") String filter,
            @Query("recentWeek") int recentWeekType, @Query("order") String order,
            @Header("Cache-Key") String cacheKey, @Header("Cache-Control") String cacheControl);
}
