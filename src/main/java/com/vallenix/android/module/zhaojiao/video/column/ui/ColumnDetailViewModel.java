/*
 * Holds six LiveData streams for a column detail screen and fills each one from a single network
 * call: study count, material info, column detail, episode, reminder, and a record-submission
 * result. Every load method follows the same path. The API request runs on the RxJava io scheduler
 * and results are observed on the main thread. The observer then posts either success with the
 * unwrapped BaseRsp data or error with an empty message. Callers observe the matching field and
 * then call the load method; loadEpisode is the only stream that never reports loading.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CommonApiFactory;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import unnamed.Resource;
import androidx.lifecycle.ViewModel;

public class ColumnDetailViewModel extends ViewModel {
    /**
     * These fields are public and mutable, and each is written by exactly one method below, such
     * as detailData by loadColumnDetail and countData by loadStudyCount.
     */
    public MutableLiveData<Resource<ColumnDetailBean>> detailData = new MutableLiveData<>();
    public MutableLiveData<Resource<Integer>> countData = new MutableLiveData<>();
    public MutableLiveData<Resource<RemindBean>> remindData = new MutableLiveData<>();
    public MutableLiveData<Resource<EpisodeInfo>> episodeData = new MutableLiveData<>();
    public MutableLiveData<Resource<MaterialInfoBean>> materialData = new MutableLiveData<>();
    /**
     * Receives the response body from submitRecord as raw JSON, left unparsed.
     */
    public MutableLiveData<Resource<JsonElement>> jsonData = new MutableLiveData<>();
    /**
     * Overlapping calls are not cancelled, so results post in the order the responses arrive and
     * the last one wins.
     */
    public void loadStudyCount(long goodId, long userCourseSetId) {
        // postValue is used even though the observer runs on the main thread. LiveData dispatches
        // the value later, and if another value is posted before dispatch, only the newer one
        // reaches observers.
        CommonApiFactory.createApi().getStudyCount(goodId, userCourseSetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> countData.postValue(Resource.loading())).subscribe(new ApiObserverCommon<BaseRsp<Integer>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                // The base handler runs first. Then the error state is posted with an empty
                // message, so observers must not rely on its text.
                super.dispatchError(e);
                e.printStackTrace();
                countData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<Integer> data) {
                // Posts data.getData() as it is; whatever the response body holds, including null,
                // becomes the success value.
                countData.postValue(Resource.success(data.getData()));
            }
        });
    }

    /**
     * Same flow as loadStudyCount, but without printing the stack trace on error.
     */
    public void loadMaterial(int id) {
        CommonApiFactory.createApi().getMaterial(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> materialData.postValue(Resource.loading())).subscribe(new ApiObserverCommon<BaseRsp<MaterialInfoBean>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                materialData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<MaterialInfoBean> data) {
                materialData.postValue(Resource.success(data.getData()));
            }
        });
    }

    /**
     * Drives detailData; loading is posted when the request is subscribed, before the network call
     * runs.
     */
    public void loadColumnDetail(long columnId) {
        CommonApiFactory.createApi().getColumnDetail(columnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> detailData.postValue(Resource.loading())).subscribe(new ApiObserverCommon<BaseRsp<ColumnDetailBean>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                e.printStackTrace();
                detailData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<ColumnDetailBean> data) {

                detailData.postValue(Resource.success(data.getData()));

            }
        });

    }

    /**
     * Unlike the other loaders there is no doOnSubscribe, so episodeData goes straight to success
     * or error and observers never see a loading state for it.
     */
    public void loadEpisode(long id) {
        CommonApiFactory.createApi().getEpisode(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<EpisodeInfo>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                episodeData.postValue(Resource.error(""));
            }

            @Override
            public void handleData(BaseRsp<EpisodeInfo> data) {
                episodeData.postValue(Resource.success(data.getData()));
            }
        });
    }

    /**
     * Both ids go into one request, and the result lands in remindData.
     */
    public void loadRemind(long columnId, long episodeId) {
        CommonApiFactory.createApi().getRemind(columnId, episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> remindData.postValue(Resource.loading())).subscribe(new ApiObserverCommon<BaseRsp<RemindBean>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                e.printStackTrace();
                remindData.postValue(Resource.error(""));
            }



            @Override
            public void handleData(BaseRsp<RemindBean> data) {
                remindData.postValue(Resource.success(data.getData()));

            }
        });
    }
    /**
     * Sends type, status and content. The response body is posted as a JsonElement without
     * parsing, so callers must inspect its shape themselves.
     */
    public void submitRecord(String type, int status,String content){
        CommonApiFactory.createApi().submitRecord(type,status,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> jsonData.postValue(Resource.loading())).subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                jsonData.postValue(Resource.error(""));
            }
            @Override
            public void handleData(BaseRsp<JsonElement> data) {
                jsonData.postValue(Resource.success(data.getData()));
            }
        });
    }

}
