/*
 * Holds the keypoint page's state as LiveData and loads the keypoint list for one course and
 * filter. The constructor seeds the Boolean and Integer values so the toggles and getters can
 * unbox them without null checks. setOrder and toggleRecentWeek both call loadKeypoints(true).
 * loadKeypoints sends the current recent-week type and order to the keypoint API, records the
 * result in KeypointCache and publishes it through keypoints. The fragment observes these values
 * and calls the toggles from its click handlers.
 */
package com.vallenix.android.ti.keypointtree;

import com.vallenix.android.business.question.data.QKeypoint;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.vallenix.android.ti.api.ListCategoriesApi;

import java.util.List;

import unnamed.CacheControl;
import io.reactivex.schedulers.Schedulers;
import unnamed.KeypointCache;
import androidx.lifecycle.MutableLiveData;
import unnamed.QuizApiCache;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.ViewModel;

public class QuestionsKeypointViewModel extends ViewModel {
    /**
     * order has no initial value, so it stays null until setOrder is called.
     */
    public final MutableLiveData<String> order = new MutableLiveData<>();
    public final MutableLiveData<List<QKeypoint>> keypoints = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectMode = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allSelected = new MutableLiveData<>();
    public final MutableLiveData<Boolean> errorOrderSelected = new MutableLiveData<>();

    /**
     * recentWeekType and orderType use 0 for off and 1 for on, and their toggles only ever switch
     * between these two values.
     */
    public final MutableLiveData<Integer> recentWeekType = new MutableLiveData<>();
    public final MutableLiveData<Integer> orderType = new MutableLiveData<>();

    public final String tiCourse;
    public final ListCategoriesApi.Filter filter;

    public QuestionsKeypointViewModel(String tiCourse, ListCategoriesApi.Filter filter) {
        this.tiCourse = tiCourse;
        this.filter = filter;
        selectMode.setValue(false);
        allSelected.setValue(false);
        errorOrderSelected.setValue(false);
        recentWeekType.setValue(0);
        orderType.setValue(0);
    }

    public boolean isErrorOrderSelected() {
        return errorOrderSelected.getValue();
    }

    /**
     * With refresh true the request sends CacheControl.NO_CACHE; otherwise a cached answer up to
     * 60 seconds old is accepted. The request runs on an IO thread, and the result is handled on
     * the main thread.
     */
    public void loadKeypoints(boolean refresh) {
        QuizApiCache.createKeypointApi(tiCourse)
                .listKeypoints(tiCourse, QuizApiCache.filterToPath(filter), recentWeekType.getValue(),
                        order.getValue(), QuizApiCache.buildCacheKey(tiCourse, filter),
                        refresh ? CacheControl.NO_CACHE : CacheControl.maxAge(60L))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<QKeypoint>>() {
                    @Override
                    public void onResult(List<QKeypoint> keypoints) {
                        KeypointCache.update(keypoints);
                        // The cache is updated before the list is published, so observers run
                        // after KeypointCache holds the same list.
                        QuestionsKeypointViewModel.this.keypoints.postValue(keypoints);
                    }
                });
    }

    public void setAllSelected(boolean selected) {
        allSelected.postValue(selected);
    }

    public void selectErrorOrder() {
        errorOrderSelected.setValue(true);
    }

    /**
     * Every order change starts a load that bypasses the cache.
     */
    public void setOrder(String order) {
        this.order.setValue(order);
        loadKeypoints(true);
    }

    public void toggleAllSelected() {
        // The new value is posted, so it is applied later on the main thread rather than
        // immediately.
        allSelected.postValue(!allSelected.getValue());
    }

    public void toggleOrderType() {
        if (orderType.getValue() == 1) {
            orderType.setValue(0);
        } else {
            orderType.setValue(1);
        }
    }

    public void toggleSelectMode() {
        selectMode.postValue(!selectMode.getValue());
    }

    /**
     * Flips between 0 and 1 and then reloads without the cache, so the list matches the new
     * recent-week setting.
     */
    public void toggleRecentWeek() {
        if (recentWeekType.getValue() == 1) {
            recentWeekType.setValue(0);
        } else {
            recentWeekType.setValue(1);
        }
        loadKeypoints(true);
    }
}
