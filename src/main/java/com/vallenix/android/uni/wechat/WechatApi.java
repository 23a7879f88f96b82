package com.vallenix.android.uni.wechat;

import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import unnamed.ApiServiceFactory;
import unnamed.Environment;
import io.reactivex.Observable;

/** The app server's WeChat service: sending the subscribed message the user agreed to. */
public interface WechatApi {

    static WechatApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), WechatApi.class);
    }

    /** Sends the user (by open id) the message of the subscription made in that scene. */
    @FormUrlEncoded
    @POST("/android/wechat/subscribe_msg")
    Observable<BaseRsp> sendSubscribeMsg(@Field("openId") String openId, @Field("scene") String scene,
            @Field("reserved") String reserved, @Field("source") String source);
}
