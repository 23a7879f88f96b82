package com.vallenix.android.training_camp.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the camps of a question bank and, one at a time, the steps of a camp.
 */
public class TrainingCampHomeViewModel extends ViewModel {

    interface Api {
        @GET("/android/{prefix}/trainingCamp/camps")
        Observable<BaseRsp<List<CampItem>>> listCamps(@Path("prefix") String prefix);

        @GET("/android/{prefix}/trainingCamp/camp")
        Observable<BaseRsp<CampItem>> getCamp(@Path("prefix") String prefix, @Query("campId") long campId);
    }

    /** The camps, posted when loaded and again when the selection changes; null when loading failed. */
    public final MutableLiveData<List<CampItem>> campsLiveData = new MutableLiveData<>();
    /** A camp with its steps, once loaded; null when loading failed. */
    public final MutableLiveData<CampItem> campLiveData = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private String coursePrefix;

    private static Api api() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class);
    }

    /** Loads the camps of the question bank with that prefix. */
    public void listCamps(String coursePrefix) {
        this.coursePrefix = coursePrefix;
        disposables.add(api().listCamps(coursePrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> campsLiveData.setValue(rsp.isSuccess() ? rsp.getData() : null),
                        throwable -> campsLiveData.setValue(null)));
    }

    /** Loads the steps of a camp, starting the request after delayMillis. */
    public void loadCamp(CampItem campItem, long delayMillis) {
        // The request runs on io: subscribed by the delay's timer, it would run inside the timer's
        // task, which the timer's late dispose (from the subscribing thread) can interrupt.
        disposables.add(api().getCamp(coursePrefix, campItem.getCampId())
                .subscribeOn(Schedulers.io())
                .delaySubscription(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> campLiveData.setValue(rsp.isSuccess() ? rsp.getData() : null),
                        throwable -> campLiveData.setValue(null)));
    }

    /** Marks the camp of campItem's id as the selected one and posts the camps again. */
    public void selectCamp(List<CampItem> camps, CampItem campItem) {
        for (CampItem camp : camps) {
            camp.setSelected(camp.getCampId() == campItem.getCampId());
        }
        campsLiveData.setValue(camps);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
