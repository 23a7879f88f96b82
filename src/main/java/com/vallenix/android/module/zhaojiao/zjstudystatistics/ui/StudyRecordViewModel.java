/*
 * Loads study statistics and publishes the result through statisticsState as a Resource that
 * observers read. The request subscribes on the io scheduler and delivers on the main thread, and
 * each success or error posts a new value.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.StatisticsBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import unnamed.Resource;
import unnamed.StudyStatisticsApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import io.reactivex.schedulers.Schedulers;

public class StudyRecordViewModel extends ViewModel {
    /**
     * Holds the latest posted Resource. Because postValue is used, observers get the value
     * asynchronously on the main thread, and posts that come close together may merge into the
     * last one.
     */
    public MutableLiveData<Resource<StatisticsBean>> statisticsState = new MutableLiveData<>();

    public void loadStatistics() {
        StudyStatisticsApi.getInstance().getStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<StatisticsBean>>(0) {
                    @Override
                    public void handleData(BaseRsp<StatisticsBean> data) {
                        statisticsState.postValue(Resource.success(data.getData()));
                    }

                    @Override
                    public void dispatchError(Throwable err) {
                        super.dispatchError(err);
                        // The superclass handling runs first. Observers then get an error Resource
                        // whose message carries nothing from err.
                        statisticsState.postValue(Resource.error(""));
                    }
                });

    }

}
