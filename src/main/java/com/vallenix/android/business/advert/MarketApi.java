package com.vallenix.android.business.advert;

import com.vallenix.android.business.advert.assistant.UserAssistStatus;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import retrofit2.http.GET;

import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;

/** The market server's answers for the profile card. */
public interface MarketApi {

    static MarketApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), MarketApi.class);
    }

    /** Whether the user has a study assistant. */
    @GET("/android/assistant/user/status")
    Observable<BaseRsp<UserAssistStatus>> getUserAssistStatus();
}
