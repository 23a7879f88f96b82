/*
 * Loads the sign-in screen's data from StudyApi and publishes each result through its own
 * MutableLiveData, wrapped in a Resource. Each load method follows one pipeline: run the request
 * on the io scheduler, deliver on the main thread, post loading when subscribed, then post success
 * with the response payload, or error after the base observer's error handling. The loads share no
 * state besides these fields, so they can be started in any order; callers start a load and
 * observe the field it writes.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignInfoBean;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.SignShareBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.google.gson.JsonElement;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import unnamed.Resource;
import unnamed.SpCache;
import unnamed.StudyApi;
import io.reactivex.schedulers.Schedulers;

public class StudyCheckViewModel extends ViewModel {
    /**
     * postValue is used for every write, so updates are safe from any thread and reach observers
     * on the main thread.
     */
    public MutableLiveData<Resource<SignBean>> signData = new MutableLiveData<>();
    /**
     * Filled by loadSignInfoDetail, not loadSignInfo; both carry SignInfoBean, so an observer must
     * watch the field matching the call it made.
     */
    public MutableLiveData<Resource<SignInfoBean>> signInfoData = new MutableLiveData<>();

    /**
     * Filled by loadSignInfo.
     */
    public MutableLiveData<Resource<SignInfoBean>> signInfoLiveData = new MutableLiveData<>();
    /**
     * Observers receive the unparsed JSON element from the sign-flow response.
     */
    public MutableLiveData<Resource<JsonElement>> signFlowData = new MutableLiveData<>();
    /**
     * None of this class's load methods post here; StudyCheckViewModel$5 writes it through its
     * viewModel field.
     */
    public MutableLiveData<Resource<Integer>> signCountData = new MutableLiveData<>();
    public MutableLiveData<Resource<SignShareBean>> shareData = new MutableLiveData<>();

    public void loadSignInfo() {
        // subscribeOn moves the request to the io pool and observeOn brings callbacks to the main
        // thread; doOnSubscribe posts loading as the subscription starts, so observers see loading
        // before success or error.
        StudyApi.getInstance().fetchSignInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> signInfoLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<SignInfoBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        // Base error handling runs first, then the error state is posted so
                        // observers leave the loading state.
                        super.dispatchError(e);
                        signInfoLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<SignInfoBean> data) {
                        // The response's payload is posted as is, with no checks on its contents.
                        signInfoLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    public void loadSignShare() {
        // Same pipeline as loadSignInfo, against fetchSignShare and into shareData.
        StudyApi.getInstance().fetchSignShare()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> shareData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<SignShareBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        shareData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<SignShareBean> data) {
                        shareData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    public void loadSign() {
        // Reads the cached user target config; its examDirect value is the argument fetchSign is
        // called with.
        UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        // With no cached config a short toast is shown and the method returns before any request,
        // so signData receives no loading or error and observers keep their previous state.
        if (userTargetConfig == null) {
            ToastUtils.showShort("数据异常");
            return;
        }
        StudyApi.getInstance().fetchSign(userTargetConfig.examDirect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> signData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<SignBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        signData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<SignBean> data) {
                        signData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    public void loadSignInfoDetail() {
        // Same pipeline as loadSignInfo, but against fetchSignInfoDetail and into signInfoData.
        StudyApi.getInstance().fetchSignInfoDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> signInfoData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<SignInfoBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        signInfoData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<SignInfoBean> data) {
                        signInfoData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * ms is passed unchanged to fetchSignFlow; each call starts a new request, and overlapping
     * calls both post into signFlowData, so the value posted last is the one observers keep.
     */
    public void loadSignFlow(long ms) {
        StudyApi.getInstance().fetchSignFlow(ms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> signFlowData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        signFlowData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> data) {
                        signFlowData.postValue(Resource.success(data.getData()));
                    }
                });
    }

}
