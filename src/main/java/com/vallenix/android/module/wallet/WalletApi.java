package com.vallenix.android.module.wallet;

import com.vallenix.android.home.setting.data.UserHomeBean;
import com.vallenix.android.module.mission.bean.WalletBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import retrofit2.Call;
import retrofit2.http.GET;

import unnamed.ApiServiceFactory;
import unnamed.Observable;
import unnamed.StringEncoder;

/**
 * The user's wallet: the coin balance of the task centre.
 */
public interface WalletApi {

    static WalletApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), WalletApi.class);
    }

    /** The wallet, with its points entry (the coin balance). */
    @GET("/android/wallet")
    Observable<BaseRsp<WalletBean>> getWallet();

    /** The order, wallet and coupon entries of the profile page; blocking. */
    @GET("/android/user/home")
    Call<BaseRsp<UserHomeBean>> userHome();
}
