package com.vallenix.android.ke.api;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;

/**
 * The course server's answers for the profile card: the configuration of the user's courses and
 * today's live episodes of them.
 */
public interface KeApis {

    static KeApis getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), KeApis.class);
    }

    /** The user's courses' configuration, by course; empty when the user has none. */
    @GET("/android/ke/course/config")
    Observable<BaseRsp<Map<String, Object>>> getCourseConfig();

    /** Today's live episodes of the user's courses. */
    @GET("/android/ke/timetable")
    Observable<BaseRsp<List<Object>>> getTimeTable();
}
