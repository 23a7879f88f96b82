/*
 * Holds two LiveData streams fed by the study notify service: loadStudyAlert fetches the saved
 * reminder into studyAlertData, and saveStudyAlert sends a time and on/off value whose result goes
 * to saveResultData. Each call posts a start status, then either a success or an error. Requests
 * run on the io scheduler and are observed on the main thread, and DailyStudyAlertActivity
 * observes both streams to drive its progress dialog, switch and toast.
 */
package com.vallenix.android.zjsetting.alert;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjsetting.alert.bean.StudyAlertBean;
import com.google.gson.JsonElement;

import unnamed.Resource;
import unnamed.StudyNotifyServiceProvider;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;
import io.reactivex.schedulers.Schedulers;

public class DailyStudyAlertViewModel extends ViewModel {
    public MutableLiveData<Resource<StudyAlertBean>> studyAlertData = new MutableLiveData<>();
    public MutableLiveData<Resource<JsonElement>> saveResultData = new MutableLiveData<>();

    public void loadStudyAlert() {
        // doOnSubscribe posts the start status before the request runs, so the screen can show
        // progress right away.
        StudyNotifyServiceProvider.getService().getStudyNotify().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> studyAlertData.postValue(Resource.start()))
                .subscribe(new ApiObserverCommon<BaseRsp<StudyAlertBean>>(0) {
            @Override
            public void dispatchError(Throwable th) {
                super.dispatchError(th);
                // The error message is empty, and the observing activity checks only the status.
                DailyStudyAlertViewModel.this.studyAlertData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<StudyAlertBean> baseRsp) {
                // getData() may be null, and the activity checks for null before using it.
                DailyStudyAlertViewModel.this.studyAlertData.postValue(Resource.success(baseRsp.getData()));
            }
        });
    }

    /**
     * The activity passes str as the "HH:mm" time and i as 1 for on or 0 for off.
     */
    public void saveStudyAlert(String str, int i) {
        StudyNotifyServiceProvider.getService().saveStudyNotify(str, i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> saveResultData.postValue(Resource.start()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
            @Override
            public void dispatchError(Throwable th) {
                super.dispatchError(th);
                // Passes the failure on to the base observer's handling before posting the error
                // status.
                DailyStudyAlertViewModel.this.saveResultData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<JsonElement> baseRsp) {
                DailyStudyAlertViewModel.this.saveResultData.postValue(Resource.success(baseRsp.getData()));
            }
        });
    }
}
