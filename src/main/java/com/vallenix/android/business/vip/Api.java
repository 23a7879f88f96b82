/*
 * Retrofit declarations for the membership service: memberState fetches the user's membership of
 * one course.
 */
package com.vallenix.android.business.vip;

import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.GET;
import retrofit2.http.Path;
import unnamed.Environment;
import unnamed.Observable;

/**
 * The user's membership of a course.
 */
public interface Api {

    static String getRootUrl() {
        return Environment.getBaseUrl();
    }

    /**
     * For example, course "abc" requests /android/abc/member/state.
     */
    @GET("/android/{course}/member/state")
    Observable<BaseRsp<UserMemberState>> memberState(@Path("course") String course);
}
