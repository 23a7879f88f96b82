/*
 * Loads text-search results for every app except "kuaiji", which keeps the base behavior. An empty
 * query returns an empty list at once. Otherwise it queries QuestionApi in ubb format and passes
 * the page's items to the callback.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.fragment;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.ti.search.home.viewmodel.SearchCommonQuestionViewModel;
import com.vallenix.android.ti.search.model.Question;
import com.vallenix.android.ti.search.model.QuestionPage;
import com.vallenix.android.ti.search.model.QuestionRsp;

import java.util.ArrayList;

import unnamed.QuestionApi;
import unnamed.QuestionCallback;
import unnamed.StringUtils;

/**
 * 教资的搜题自定义viewModel
 */
public class ZJSearchCommonQuestionViewModel extends SearchCommonQuestionViewModel {
    /**
     * The callback gets exactly one onSuccess or onFailure per call, except on the kuaiji path,
     * where the base class decides.
     */
    @Override
    public void loadData(Integer page, int limit, QuestionCallback<Question> callback) {

        /* 如果是会计平台，走原有的逻辑 */
        if (FbAppConfig.getInstance().getAppName().equals("kuaiji")) {
            super.loadData(page, limit, callback);
            return;
        }

        // An empty query skips the network and still reports success with an empty list, so the
        // caller ends its loading state.
        if (StringUtils.isEmpty(searchContent)) {
            callback.onSuccess(new ArrayList<Question>());
            return;
        }

        QuestionApi.getInstance().searchQuestions(searchContent, page, limit, "ubb")
                .subscribe(new ApiObserverNew<QuestionRsp<QuestionPage>>() {
            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                callback.onFailure(e);
            }

            @Override
            public void onSuccess(QuestionRsp<QuestionPage> rsp) {
                // The items reach the callback before the total count and request id are updated.
                callback.onSuccess(rsp.getData().items);
                totalCountData.setValue(rsp.getData().totalCount);
                requestIdData.setValue(rsp.requestId);
            }
        });
        // Runs right after subscribing, so it can run before the response arrives.
        onSearchRequested(searchContent, page, limit);
    }
}
