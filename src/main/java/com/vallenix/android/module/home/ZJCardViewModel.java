/*
 * Holds the home card screen's network loads and posts each result to LiveData as a Resource. The
 * mind-map tree, the recite-book plan and the study state each go through one RxJava chain that
 * runs on the io scheduler and delivers on the main thread. Every load first disposes the previous
 * request of the same kind, using the CancelHandle captured in its observer's onSubscribe, so only
 * the latest result reaches its LiveData. The mind-map tree is reshaped by linkExamPoints before
 * it is posted. updateFavoriteCard refreshes the user in the background, reloads the card and
 * returns it through callbacks instead of LiveData.
 */
package com.vallenix.android.module.home;

import android.text.TextUtils;

import com.vallenix.android.business.common.model.User;
import com.vallenix.android.business.tiku.common.model.FavoriteQuiz;
import com.vallenix.android.home.ti.card.Card;
import com.vallenix.android.module.accountcommon.area.data.UserStudyStateBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.data.TiRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyChecker;
import unnamed.QuizApi;
import androidx.lifecycle.MutableLiveData;
import unnamed.AnswerReporter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiObserver2;
import unnamed.AsyncRunner;
import unnamed.UserManager;
import unnamed.Resource;
import unnamed.SpCache;
import unnamed.CancelHandle;
import androidx.lifecycle.ViewModel;
import unnamed.RequestExecutor;
import unnamed.QuizUpdateRequest;
import unnamed.Observable;
import unnamed.Callback;
import unnamed.CardLoader;
import unnamed.MindMapApi;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ZJCardViewModel extends ViewModel {

    /**
     * One handle per request kind. Each is set in onSubscribe of the matching observer and
     * disposed by the next call of the same load.
     */
    public CancelHandle studyStateDisposable;
    public CancelHandle configDisposable;
    public CancelHandle mindTreeDisposable;
    public CancelHandle favoriteDisposable;

    /**
     * The study-state and mind-tree loads post loading, then success or error with an empty
     * message; the recite-book plan posts only success or error.
     */
    public MutableLiveData<Resource<UserStudyStateBean>> studyStateLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ZJMindTreeBean>> mindTreeLiveData = new MutableLiveData<>();
    public MutableLiveData<Resource<ReciteBookConfigListBean>> reciteBookConfigLiveData = new MutableLiveData<>();

    /**
     * Static entry that lets the anonymous map function in loadMindTree call linkExamPoints on
     * this view model.
     */
    public static void linkExamPointTree(ZJCardViewModel viewModel,
                                         List<ZJMindTreeBean.ZJMindTreeBeanEve> eves,
                                         ZJMindTreeBean.ZJMindTreeBeanEve pEve,
                                         int childOffset) {
        viewModel.linkExamPoints(eves, pEve, childOffset);
    }

    /**
     * 梳理考点树，增加parent引用，关联考点的脑图到第一级的子节点
     */
    public final void linkExamPoints(List<ZJMindTreeBean.ZJMindTreeBeanEve> eves,
                                ZJMindTreeBean.ZJMindTreeBeanEve pEve,
                                int childOffset){
        // Sets parent and indexInParent on each node in place, offset by childOffset. A node with
        // mind maps gets one new type-1 child per map, inserted before its existing children, and
        // those existing children are processed first with an offset equal to the map count.
        // Example: 2 maps and 3 children give the map nodes indexes 0 and 1 and the old children
        // 2, 3 and 4. The new nodes are inserted after the recursion, so they are not visited
        // again.
        if (eves != null && eves.size() > 0) {
            for (int i = 0; i < eves.size(); i++) {
                ZJMindTreeBean.ZJMindTreeBeanEve eve = eves.get(i);
                eve.indexInParent = i + childOffset;
                eve.parent = pEve;
                List<ZJMindMapSimpleBean> mindMaps = eves.get(i).mindMaps;
                if (mindMaps != null && mindMaps.size() > 0) {
                    List<ZJMindTreeBean.ZJMindTreeBeanEve> eveChildren = eve.children;
                    // A node with maps but no children gets a fresh list that holds only the map
                    // nodes.
                    if (eveChildren == null) {
                        eveChildren = new ArrayList<>();
                        eve.children = eveChildren;
                    } else if (eveChildren.size() > 0) {
                        // 考点关联子考点的下级节点不为空，继续递归
                        linkExamPoints(eveChildren, eve, mindMaps.size());
                    }
                    List<ZJMindTreeBean.ZJMindTreeBeanEve> tempChildren = new ArrayList<>();
                    for (int j = 0; j < mindMaps.size(); j++) {
                        ZJMindMapSimpleBean mindMap = mindMaps.get(j);
                        ZJMindTreeBean.ZJMindTreeBeanEve mEve = new ZJMindTreeBean.ZJMindTreeBeanEve();
                        mEve.setId(mindMap.id);
                        mEve.setName(mindMap.title);
                        mEve.mindMapBean = mindMap;
                        mEve.type = 1;
                        mEve.indexInParent = j;
                        mEve.parent = eve;
                        tempChildren.add(mEve);
                    }
                    eveChildren.addAll(0, tempChildren);
                } else {  // 本级节点不存在需要处理的脑图，向返回下一级继续搜索
                    // Without maps at this node, its children keep their own 0-based indexes.
                    List<ZJMindTreeBean.ZJMindTreeBeanEve> eveChildren = eve.children;
                    if (eveChildren != null && eveChildren.size() > 0) {
                        linkExamPoints(eveChildren, eve, 0);
                    }
                }
            }
        }
    }

    /**
     * 加载用户脑图树
     */
    public void loadMindTree(int childrenLevel, int maxLevel){
        // Cancels any mind-tree request still running, so an older response cannot overwrite a
        // newer one.
        if (mindTreeDisposable != null && !mindTreeDisposable.isDisposed()) {
            mindTreeDisposable.dispose();
        }
        MindMapApi.get().getMindTree(childrenLevel, maxLevel)
                .map(new Function<BaseRsp<ZJMindTreeBean>, BaseRsp<ZJMindTreeBean>>() {
                    @Override
                    public BaseRsp<ZJMindTreeBean> apply(BaseRsp<ZJMindTreeBean> zjMindTreeBeanBaseRsp) throws Exception {
                        // This map step runs on the io thread, before observeOn. Only a response
                        // with code 1 is linked: a synthetic root wraps the top-level list so the
                        // top-level nodes get it as their parent. Other responses pass through
                        // unchanged.
                        if (zjMindTreeBeanBaseRsp.getCode() == 1) {
                            ZJMindTreeBean.ZJMindTreeBeanEve p = new ZJMindTreeBean.ZJMindTreeBeanEve();
                            p.children = zjMindTreeBeanBaseRsp.getData().examPointTrees;
                            linkExamPointTree(ZJCardViewModel.this, zjMindTreeBeanBaseRsp.getData().examPointTrees, p, 0);
                        }

                        return zjMindTreeBeanBaseRsp;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 网络加载中
                .doOnSubscribe(disposable -> {
                    // postValue delivers the loading state to observers whatever thread the
                    // subscription runs on.
                    mindTreeLiveData.postValue(Resource.loading());
                })
                .subscribe(new ApiObserverCommon<BaseRsp<ZJMindTreeBean>>(0){
                    @Override
                    public void dispatchError(Throwable throwable) {
                        throwable.printStackTrace();
                        mindTreeLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<ZJMindTreeBean> baseRsp) {
                        mindTreeLiveData.postValue(Resource.success(baseRsp.getData()));
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable cancelHandle) {
                        super.onSubscribe(cancelHandle);
                        // Stores the subscription so the next loadMindTree call can cancel it.
                        mindTreeDisposable = unnamed.Disposable.wrap(cancelHandle);
                    }
                });
    }

    /**
     * 加载用户背题计划
     */
    public void loadReciteBookConfig(int schoolSection, long bookId){
        if (configDisposable != null && !configDisposable.isDisposed()) {
            configDisposable.dispose();
        }
        // The exam direction and school section sent to the server come from the cached user
        // config. When none is cached, no request is made and the LiveData keeps its old value.
        UserTargetConfig userTargetConfig = (UserTargetConfig) SpCache.get(
                "sp_name_zhaojiao",
                "sp_zj_key_user_config",
                UserTargetConfig.class);
        if(userTargetConfig != null) {
            AnswerReporter.get()
                    .getReciteBookConfig(userTargetConfig.examDirect, userTargetConfig.schoolSection, bookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserverCommon<BaseRsp<ReciteBookConfigListBean>>(0){
                        @Override
                        public void dispatchError(Throwable e) {
                            reciteBookConfigLiveData.postValue(Resource.error(""));
                        }

                        @Override
                        public void handleData(BaseRsp<ReciteBookConfigListBean> baseRsp) {
                            // Posts the plan first. Then, only when the plan has entries, it
                            // caches the ids of their recite books in that order. Entries without
                            // a book are skipped, and an empty plan leaves the earlier cached list
                            // in place.
                            reciteBookConfigLiveData.postValue(Resource.success(baseRsp.getData()));
                            if (baseRsp.getData() != null
                                    && baseRsp.getData().reciteBookExts != null
                                    && baseRsp.getData().reciteBookExts.size() > 0) {
                                List<Integer> reciteBookIds = new ArrayList<>();
                                for (ReciteBookConfigBean bean : baseRsp.getData().reciteBookExts) {
                                    if (bean.reciteBook != null) {
                                        reciteBookIds.add(bean.reciteBook.id);
                                    }
                                }
                                SpCache.put(
                                        "sp_name_zhaojiao",
                                        "sp_zj_key_card_book_list",
                                        reciteBookIds);
                            }
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable cancelHandle) {
                            super.onSubscribe(cancelHandle);
                            configDisposable = unnamed.Disposable.wrap(cancelHandle);
                        }
                    });
        }
    }

    /**
     * 加载用户学习状态
     */
    public void loadUserStudyState(){
        if (studyStateDisposable != null && !studyStateDisposable.isDisposed()) {
            studyStateDisposable.dispose();
        }
        // Same pattern as loadMindTree, but without reshaping the response.
        QuizApi.get().getUserStudyState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 网络加载中
                .doOnSubscribe(disposable -> {
                    studyStateLiveData.postValue(Resource.loading());
                })
                .subscribe(new ApiObserverCommon<BaseRsp<UserStudyStateBean>>(0){
                    @Override
                    public void dispatchError(Throwable e) {
                        studyStateLiveData.postValue(Resource.error(""));
                    }

                    @Override
                    public void handleData(BaseRsp<UserStudyStateBean> baseRsp) {
                        studyStateLiveData.postValue(Resource.success(baseRsp.getData()));
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable cancelHandle) {
                        super.onSubscribe(cancelHandle);
                        studyStateDisposable = unnamed.Disposable.wrap(cancelHandle);
                    }
                });
    }

    /**
     * The result goes only to the callbacks: the chosen card on success, or the error from the
     * card load on failure.
     */
    public void updateFavoriteCard(Card currentCard,
                                   int currentCourseId,
                                   Callback<Card, Boolean> successCallBack,
                                   Callback<Throwable, Boolean> failedCallback) {
        if (favoriteDisposable != null && !favoriteDisposable.isDisposed()) {
            favoriteDisposable.dispose();
        }
        // The card's favoriteQuiz is both the value passed down the chain and the fallback when
        // the user refresh fails.
        final FavoriteQuiz fakeValue = currentCard.favoriteQuiz;

        AsyncRunner
                .create(() -> {
                    // Runs on the io scheduler. It reports the quiz for its course set prefix when
                    // one is set, then fetches the user and stores the quiz on it. It fills an
                    // empty saved account with the phone, or else the email.
                    if (fakeValue.getQuiz() != null) {
                        new QuizUpdateRequest(fakeValue.getCourseSet().getPrefix(), fakeValue.getQuiz().getId()).execute(null);
                    }

                    TiRsp<User> userTiRsp = RequestExecutor.of(UserManager.getInstance().getUserRequest()).execute();
                    User data = userTiRsp.getData();
                    if (data != null) {
                        data.setQuiz(fakeValue.getQuiz());
                        UserManager.getInstance().setUser(data);
                        if (TextUtils.isEmpty(UserManager.getInstance().getAccount())) {
                            if (!TextUtils.isEmpty(data.getPhone())) {
                                UserManager.getInstance().setAccount(data.getPhone());
                            } else if (!TextUtils.isEmpty(data.getEmail())) {
                                UserManager.getInstance().setAccount(data.getEmail());
                            }
                        }
                    }
                    return fakeValue;
                })
                .onErrorReturnItem(fakeValue)
                .map(new Function<FavoriteQuiz, FavoriteQuiz>() {
                    @Override
                    public FavoriteQuiz apply(FavoriteQuiz favoriteQuiz) throws Exception {
                        return favoriteQuiz;
                    }
                })
                .onErrorReturnItem(fakeValue)
                .flatMap(new Function<FavoriteQuiz, Observable<Card>>() {
                    @Override
                    public Observable<Card> apply(FavoriteQuiz favoriteQuiz) throws Exception {
                        // Any error before this step has been replaced by fakeValue, so the card
                        // is reloaded for currentCourseId even when the user refresh failed;
                        // errors from the card load itself reach onError.
                        return new CardLoader().load(currentCard, currentCourseId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver2<Card>() {
                    @Override
                    public void onNext(Card card) {
                        super.onNext(card);
                        // Picks the course to show: 0 when the card has no courses,
                        // currentCourseId when a course has that id, and otherwise the first
                        // course's id. Example: ids [3, 7] with currentCourseId 5 yield 3.
                        // blockingGet only walks the in-memory list.
                        if (EmptyChecker.isEmpty(card.courseList)) {
                            card.currentCourse = 0;
                        } else {
                            boolean isChanged = Observable.fromIterable(card.courseList)
                                    .any(userCourse -> currentCourseId == userCourse.getId())
                                    .blockingGet();
                            if (isChanged) {
                                card.currentCourse = currentCourseId;
                            } else {
                                card.currentCourse = card.courseList.get(0).getId();
                            }
                        }
                        // Both callbacks are optional, and a null one is skipped.
                        if (successCallBack != null) {
                            successCallBack.apply(card);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (failedCallback != null) {
                            failedCallback.apply(e);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable cancelHandle) {
                        super.onSubscribe(cancelHandle);
                        // Kept so the next updateFavoriteCard call cancels this one.
                        favoriteDisposable = unnamed.Disposable.wrap(cancelHandle);
                    }
                });

    }
}
