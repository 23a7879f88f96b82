/*
 * Loads leaderboard data through StudyApi.fetchRank and exposes it in rankData as a Resource:
 * loading when the subscription starts, then success with the response payload or an error.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.RankDatasBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import unnamed.Resource;
import unnamed.StudyApi;
import io.reactivex.schedulers.Schedulers;

public class StudyRankViewModel extends ViewModel {
    public MutableLiveData<Resource<RankDatasBean>> rankData = new MutableLiveData<>();

    /**
     * The request runs on the io scheduler and its result is handled on the main thread; each call
     * issues a new request and posts a fresh loading state first.
     */
    public void loadRank() {
        StudyApi.getInstance().fetchRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> rankData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<RankDatasBean>>(0) {

                    @Override
                    public void dispatchError(Throwable e) {
                        // Base error handling runs before the error state is posted, so observers
                        // leave loading on failure.
                        super.dispatchError(e);
                        rankData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<RankDatasBean> data) {
                        rankData.postValue(Resource.success(data.getData()));
                    }
                });
    }

}
