/*
 * Declares the member-centre request for the list of memberships, returned inside the shared
 * BaseRsp envelope.
 */
package com.vallenix.android.module.vip.rights;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;

import unnamed.ApiServiceFactory;
import unnamed.Observable;
import unnamed.StringEncoder;

/**
 * The memberships of the member centre.
 */
public interface MemberRightsApi {

    static MemberRightsApi getInstance() {
        // The service is created for the API host given by StringEncoder.
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), MemberRightsApi.class);
    }

    @GET("/android/member/members")
    Observable<BaseRsp<List<Members>>> listMembers();
}
