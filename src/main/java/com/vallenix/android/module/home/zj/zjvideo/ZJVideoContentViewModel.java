/*
 * Loads data for a video content screen from network services and publishes each result into its
 * own LiveData as a Resource. Five of the six loaders share one shape. The request runs on the io
 * scheduler, and a loading state is posted as soon as the chain is subscribed. The
 * ApiObserverCommon callbacks then post either success with the response's data or an error with
 * an empty message. loadBanners instead zips two blocking sources, banners and recommended
 * lectures, into one list and posts only success or error. The loaders share no state besides
 * these fields, so they can be called in any order, and each writes only its own LiveData.
 */
package com.vallenix.android.module.home.zj.zjvideo;

import com.vallenix.android.business.advert.RecLectureUtils;
import com.vallenix.android.business.advert.RecLectureWrapper;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.banner.BannerVersion;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;
import com.vallenix.android.module.zhaojiao.video.data.EpisodeInfo;
import com.vallenix.android.module.zhaojiao.video.data.MaterialInfoBean;
import com.vallenix.android.module.zhaojiao.video.data.RemindBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerApiFactory;
import unnamed.BannerVersionApiFactory;
import unnamed.CommonApiFactory;
import unnamed.Resource;
import unnamed.ScreenUtil;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.ViewModel;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class ZJVideoContentViewModel extends ViewModel {
    /**
     * Each LiveData here is written only by its matching load method. postValue is used, so writes
     * are accepted from any thread, and if several values are posted before the main thread runs,
     * only the latest is delivered.
     */
    public MutableLiveData<Resource<List<ColumnItemBean>>> columnLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<RemindBean>> remindLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<EpisodeInfo>> episodeLiveData = new MutableLiveData<>();

    /**
     * Unlike the others, this one never receives a loading state; loadBanners posts only the
     * merged list or an error.
     */
    public MutableLiveData<Resource<List<BaseData>>> bannerLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<MaterialInfoBean>> materialLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<JsonElement>> jsonLiveData = new MutableLiveData<>();


    /**
     * Fetches material info for id. Observers see loading, then either success holding
     * data.getData() exactly as returned, with no null check, or an error.
     */
    public void loadMaterial(final int id) {
        CommonApiFactory.getApi()
                .getMaterialInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> materialLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<MaterialInfoBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        // The base class handling runs first, then the error state is posted with
                        // an empty message, so observers cannot tell failures apart by text.
                        super.dispatchError(e);
                        materialLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<MaterialInfoBean> data) {
                        materialLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * Builds one list of banners followed by recommended lectures for keyword and examDir. Both
     * sources are plain Observable.create blocks that make blocking calls, so the
     * subscribeOn(Schedulers.io()) further down is what keeps that work off the main thread. zip
     * pairs the one list each source emits.
     */
    public void loadBanners(final String keyword, final int examDir) {
        Observable.zip(
                Observable.create(new ObservableOnSubscribe<List<BaseData>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<BaseData>> emitter) throws Exception {
                        List<BaseData> list = new ArrayList<>();
                        // Requested banner height is derived from screen width: a width of 1080
                        // gives 1080 / 2.38 ≈ 453.8, cut to 453 by the int cast.
                        int width = ScreenUtil.getScreenWidth();
                        // The version lookup must finish before the banner call, because its value
                        // is passed as the last argument. An exception from either call, or from
                        // null data here, leaves subscribe and reaches onError, so the whole zip
                        // reports an error.
                        BannerVersion version = BannerVersionApiFactory.getApi(keyword).getBannerVersion(keyword).blockingFirst().getData();
                        // banner height follows a fixed width/height ratio of 2.38
                        BannerData data = BannerApiFactory.getApi().getBanners(keyword, examDir, width, (int) (width / 2.38), version.getBannerVersion()).blockingFirst().getData();
                        // Null data or an empty banner list still emits an empty list, since zip
                        // needs one item from each source to produce a result.
                        if (data != null && data.getMiniBannerDatas() != null && data.getMiniBannerDatas().size() != 0) {
                            for (BannerData.Banner banner : data.getMiniBannerDatas()) {
                                list.add(banner);
                            }
                        }
                        emitter.onNext(list);
                    }
                }), Observable.create(
                        new ObservableOnSubscribe<List<BaseData>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<BaseData>> emitter) throws Exception {
                                List<BaseData> list = new ArrayList<>();
                                // Called directly inside subscribe, so it runs on the io thread
                                // the zip was subscribed on.
                                RecLectureWrapper recLectureWrapper = RecLectureUtils.fetchRecLectures(examDir, keyword);
                                if (recLectureWrapper != null && recLectureWrapper.getItems() != null && recLectureWrapper.getItems().size() > 0) {
                                    list.addAll(recLectureWrapper.getItems());
                                }
                                // Emitted even when empty, for the same zip pairing reason as the
                                // banner source.
                                emitter.onNext(list);
                            }
                        }), new BiFunction<List<BaseData>, List<BaseData>, List<BaseData>>() {
                    @Override
                    public List<BaseData> apply(List<BaseData> baseData, List<BaseData> baseData2) throws Exception {
                        List<BaseData> list = new ArrayList<>();
                        if (baseData.size() > 0) {
                            list.addAll(baseData);
                        }
                        if (baseData2.size() > 0) {
                            list.addAll(baseData2);
                        }
                        return list;
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<BaseData> data) {
                        // An empty merged list is still posted as success, not error.
                        bannerLiveData.postValue(Resource.success(data));

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either source ends the zip here, so whatever the other
                        // source produced is dropped.
                        e.printStackTrace();
                        bannerLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one episode by episodeId, with the same loading, success and error sequence as
     * loadMaterial.
     */
    public void loadEpisode(long episodeId) {
        CommonApiFactory.getApi()
                .getEpisodeInfo(episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> episodeLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<EpisodeInfo>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        episodeLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<EpisodeInfo> data) {
                        episodeLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * Requests one page of column items after lastSequence. The API call takes episodeId first,
     * then pageSize, then lastSequence, unlike this method's parameter order. Each call replaces
     * columnLiveData, so pages are not accumulated here.
     */
    public void loadColumns(final int pageSize, long lastSequence, long episodeId) {
        CommonApiFactory.getApi().getColumnItems(episodeId, pageSize, lastSequence)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> columnLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<List<ColumnItemBean>>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        // The stack trace is printed in addition to the base class handling,
                        // before the error state is posted.
                        e.printStackTrace();
                        columnLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<List<ColumnItemBean>> data) {
                        columnLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    public void loadRemind(long lastSequence, long episodeId) {
        CommonApiFactory.getApi().getRemind(lastSequence, episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> remindLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<RemindBean>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        e.printStackTrace();
                        remindLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<RemindBean> data) {
                        remindLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * Passes keyword, width and fname through unchanged and publishes the raw JSON element,
     * leaving parsing to observers.
     */
    public void loadJson(final String keyword, final int width, final String fname) {
        CommonApiFactory.getApi()
                .getJsonData(keyword, width, fname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> jsonLiveData.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        jsonLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<JsonElement> data) {
                        jsonLiveData.postValue(Resource.success(data.getData()));
                    }
                });
    }
}
