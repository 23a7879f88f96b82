/*
 * Exposes three independent WeChat requests as LiveData that screens observe: login by
 * authorization code, fetching the linked profile and checking bind status. Each public method
 * subscribes to a WxApi call on the IO scheduler, delivers on the main thread, and moves its own
 * LiveData through loading, then success or error. The three flows share no state, so they can be
 * called in any order. A repeat call sets loading again on the same LiveData.
 */
package com.vallenix.android.module.accountcommon.login;

import com.vallenix.android.module.accountcommon.Const;
import com.vallenix.android.module.accountcommon.login.data.WXUsrInfoBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import unnamed.Resource;
import androidx.lifecycle.ViewModel;
import unnamed.WxApi;

public class WxManagerViewModel extends ViewModel {

    /**
     * Holds the profile result; a success carrying null data means the API answered with code -1,
     * not that the request failed.
     */
    public MutableLiveData<Resource<WXUsrInfoBean>> wxUserInfo = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> wxBindStatus = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> wxLoginResult = new MutableLiveData<>();

    /**
     * Exchanges a WeChat authorization code, sent together with the app config value, for a login
     * result published on wxLoginResult.
     */
    public void loginByWxCode (String wxCode) {
        WxApi.getInstance()
                .loginByWxCode(wxCode, Const.appConfigValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> wxLoginResult.setValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        // Base handling runs first; observers then get an error with an empty
                        // message, so the LiveData itself carries no error text.
                        super.dispatchError(e);
                        wxLoginResult.setValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> result) {
                        wxLoginResult.setValue(Resource.success(result.getData()));
                    }
                });
    }

    public void loadWxUserInfo () {
        WxApi.getInstance()
                .getWxUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> wxUserInfo.setValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<WXUsrInfoBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        // Code -1 is mapped to an empty success instead of an error. Unlike the
                        // other two flows, this path does not call the base dispatchError.
                        if (e instanceof ApiRspContentException
                                && ((ApiRspContentException) e).code == -1) {
                            wxUserInfo.setValue(Resource.success(null));
                        } else {
                            wxUserInfo.setValue(Resource.error(""));
                        }
                    }

                    @Override
                    public void handleData(BaseRsp<WXUsrInfoBean> result) {
                        wxUserInfo.setValue(Resource.success(result.getData()));
                    }
                });
    }

    /**
     * Publishes the raw JSON bind-status payload; observers must interpret its contents
     * themselves.
     */
    public void loadWxBindStatus () {
        WxApi.getInstance()
                .getWxBindStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> wxBindStatus.setValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        wxBindStatus.setValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> result) {
                        wxBindStatus.setValue(Resource.success(result.getData()));
                    }
                });
    }
}
