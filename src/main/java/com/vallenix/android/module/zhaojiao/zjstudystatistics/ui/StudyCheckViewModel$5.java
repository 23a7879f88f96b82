/*
 * Observer that writes a BaseRsp<Integer> result into a StudyCheckViewModel's signCountData: the
 * payload as success, or an error Resource after the base class has handled the failure.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;

import unnamed.Resource;

public class StudyCheckViewModel$5 extends ApiObserverCommon<BaseRsp<Integer>> {
    /**
     * Must be assigned before a result arrives, or either callback throws NullPointerException.
     */
    public StudyCheckViewModel viewModel;

    @Override
    public void dispatchError(Throwable e) {
        super.dispatchError(e);
        viewModel.signCountData.postValue(Resource.error(""));
    }

    @Override
    public void handleData(BaseRsp<Integer> data) {
        viewModel.signCountData.postValue(Resource.success(data.getData()));
    }

    protected StudyCheckViewModel$5() {
        super(0);
    }
}
