/*
 * Declares the member server's banner request as a Retrofit service whose call returns an RxJava
 * observable of the wrapped response.
 */
package com.vallenix.android.module.vip;

import com.vallenix.android.module.vip.rights.MemberEntryBanner;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;

/** The member server's answers for the profile card. */
public interface VipKeApis {

    /**
     * Builds the service against the API host read at call time.
     */
    static VipKeApis getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), VipKeApis.class);
    }

    /** The user's membership banners. */
    @GET("/android/member/entry")
    Observable<BaseRsp<MemberEntryBanner.UserMemberEntry>> getMemberEntry();
}
