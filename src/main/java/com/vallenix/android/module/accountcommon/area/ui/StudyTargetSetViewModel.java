/*
 * Loads the choices for setting a study target: target types, schools, subjects and areas, each
 * into its own Resource LiveData. Every load posts loading at subscription and makes the request
 * on the IO scheduler. It then posts, on the main thread, either success with the response data or
 * an error with an empty message. Only area loading changes the data, regrouping the province list
 * by initial before it is posted.
 */
package com.vallenix.android.module.accountcommon.area.ui;

import com.vallenix.android.module.accountcommon.area.data.AreaBeans;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.vallenix.android.zhaojiao.common.user.TargetType;

import java.util.List;

import unnamed.QuizApi;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Resource;
import unnamed.AreaBeanGrouper;
import androidx.lifecycle.ViewModel;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class StudyTargetSetViewModel extends ViewModel {
    public MutableLiveData<Resource<List<TargetType>>> targetTypes = new MutableLiveData<>();
    public MutableLiveData<Resource<List<TargetSchool>>> schools = new MutableLiveData<>();
    public MutableLiveData<Resource<List<TargetSubject>>> subjects = new MutableLiveData<>();
    /**
     * Areas from loadAreas, with provinceList already regrouped.
     */
    public MutableLiveData<Resource<AreaBeans>> areas = new MutableLiveData<>();

    /**
     * adCode is passed to the areas request as is.
     */
    public void loadAreas(long adCode) {
        QuizApi.getInstance().getAreas(adCode)
                .map(new Function<BaseRsp<AreaBeans>, BaseRsp<AreaBeans>>() {

                    // Regroups provinces only for code 1; other responses are passed on untouched.
                    private BaseRsp<AreaBeans> groupProvinces(BaseRsp<AreaBeans> rsp) {
                        if (rsp.getCode() != 1) return rsp;

                        // With code 1 the data must be non-null, since provinceList is read from
                        // it; the grouped list replaces the server order in the same response
                        // object.
                        rsp.getData().provinceList = AreaBeanGrouper.groupByInitial(rsp.getData().provinceList);

                        return rsp;
                    }
                    // The map sits upstream of observeOn, so grouping runs off the main thread.
                    @Override
                    public BaseRsp<AreaBeans> apply(BaseRsp<AreaBeans> rsp) throws Exception {
                        return groupProvinces(rsp);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> areas.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<AreaBeans>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        // Errors carry no message, so observers only learn that loading failed.
                        areas.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<AreaBeans> data) {
                        areas.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * The subject list depends on both the school section and the province.
     */
    public void loadSubjects(long schoolSection, long provinceId) {
        QuizApi.getInstance().getSubjects(schoolSection, provinceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> subjects.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<List<TargetSubject>>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        subjects.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<List<TargetSubject>> data) {
                        subjects.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * Schools are requested for one exam direction.
     */
    public void loadSchools(long examDirect) {
        QuizApi.getInstance().getSchools(examDirect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> schools.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<List<TargetSchool>>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        schools.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<List<TargetSchool>> data) {
                        schools.postValue(Resource.success(data.getData()));
                    }
                });
    }

    /**
     * Takes no filter and requests the full set of target types.
     */
    public void loadTargetTypes() {
        QuizApi.getInstance().getTargetTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> targetTypes.postValue(Resource.loading()))
                .subscribe(new ApiObserverCommon<BaseRsp<List<TargetType>>>(0) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        targetTypes.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<List<TargetType>> data) {
                        targetTypes.postValue(Resource.success(data.getData()));
                    }
                });
    }
}
