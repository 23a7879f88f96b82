/*
 * Loads a subject's card books from the server and saves a new book order, publishing each outcome
 * as a Resource in LiveData the activity observes. Both calls read the cached user config for exam
 * direction and school section, and do nothing when it is absent, so no state is posted. Network
 * work runs on the io scheduler and results arrive on the main thread, as setValue requires. A
 * successful load also caches the book ids in order under the same key the activity updates while
 * dragging.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AnswerReporter;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import unnamed.Resource;
import unnamed.SpCache;
import androidx.lifecycle.ViewModel;

public class AllStudyCardsViewModel extends ViewModel {
    /**
     * loadCardBooks posts only success or error here, never a loading state.
     */
    public MutableLiveData<Resource<ReciteBookConfigListBean>> cardBooks = new MutableLiveData<>();
    /**
     * Each saveCardOrder call posts loading, then success or error.
     */
    public MutableLiveData<Resource<JsonElement>> sortResult = new MutableLiveData<>();

    public void loadCardBooks(long cardSubjectId) {
        UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userTargetConfig != null) {
            // The subject id is sent as given, including 0.
            AnswerReporter.getInstance().fetchCardBooks(userTargetConfig.examDirect, userTargetConfig.schoolSection,cardSubjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserverCommon<BaseRsp<ReciteBookConfigListBean>>(0) {
                        @Override
                        public void dispatchError(Throwable e) {
                            super.dispatchError(e);
                            // The error carries an empty message; the activity checks only the
                            // status.
                            cardBooks.setValue(Resource.error(""));
                        }

                        @Override
                        public void handleData(BaseRsp<ReciteBookConfigListBean> data) {
                            // Success is posted before the checks below, so observers get the
                            // result even when the list is empty or missing and nothing is cached.
                            cardBooks.setValue(Resource.success(data.getData()));
                            // The cache is written only for a non-empty list, so an empty response
                            // leaves the previously cached ids in place.
                            if(data.getData() != null && data.getData().reciteBookExts != null
                                    && data.getData().reciteBookExts.size() > 0){
                                List list = new ArrayList<>();
                                for (ReciteBookConfigBean item :data.getData().reciteBookExts) {
                                    if(item.reciteBook != null){
                                        list.add(item.reciteBook.id);
                                    }
                                }

                                // For example, books with ids 3 and 5 plus one without a
                                // reciteBook cache [3,5].
                                SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_book_list",list);
                            }
                        }
                    });
        }

    }

    public void saveCardOrder(long cardSubjectId,String order) {
        UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userTargetConfig != null) {
            // order is the comma-joined id string built in the activity's clearView, such as
            // "8,7,9".
            AnswerReporter.getInstance().saveCardBookOrder(order,userTargetConfig.examDirect, userTargetConfig.schoolSection,cardSubjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> sortResult.setValue(Resource.loading()))
                    .subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(0) {
                        @Override
                        public void dispatchError(Throwable e) {
                            super.dispatchError(e);
                            sortResult.setValue(Resource.error(""));
                        }

                        @Override
                        public void handleData(BaseRsp<JsonElement> data) {
                            // Success wraps the server's JSON payload; the activity reacts only to
                            // its status.
                            sortResult.setValue(Resource.success(data.getData()));
                        }
                    });
        }
    }
}
