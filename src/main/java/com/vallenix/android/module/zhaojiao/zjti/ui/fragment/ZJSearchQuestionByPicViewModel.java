/*
 * Loads picture-search results for every app except "kuaiji", which keeps the base behavior. With
 * no picture path it reports an empty list. Otherwise it uploads the image file as a multipart
 * form to QuestionApi.searchQuestionsByPic. A reply passes its items to the callback and updates
 * totalCountData and requestIdData; a failure goes to callback.onFailure.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.fragment;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.ti.search.home.viewmodel.SearchQuestionByPicViewModel;
import com.vallenix.android.ti.search.model.Question;
import com.vallenix.android.ti.search.model.QuestionPage;
import com.vallenix.android.ti.search.model.QuestionRsp;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.QuestionApi;
import unnamed.QuestionCallback;
import unnamed.StringUtils;

/**
 * 教资的拍照搜题viewModel
 */
public class ZJSearchQuestionByPicViewModel extends SearchQuestionByPicViewModel {

    @Override
    public void loadData(Integer page, int limit, QuestionCallback<Question> callback) {

        /* 如果是会计平台，走原有的逻辑 */
        if (FbAppConfig.getInstance().getAppName().equals("kuaiji")) {
            super.loadData(page, limit, callback);
            return;
        }

        // An empty or null picPath reports success with an empty list and makes no request, so a
        // File is never built from a missing path.
        if (StringUtils.isEmpty(picPath)) {
            callback.onSuccess(new ArrayList<Question>());
            return;
        }
        File file = new File(picPath);
        /* 获取到request */
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("format", "ubb")
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        QuestionApi.getInstance().searchQuestionsByPic(requestBody)
                .subscribe(new ApiObserverNew<QuestionRsp<QuestionPage>>() {
            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                callback.onFailure(e);
            }

            @Override
            public void onSuccess(QuestionRsp<QuestionPage> rsp) {
                // Updates the callback first, then the total count and request id, in the same
                // order as the text-search model.
                callback.onSuccess(rsp.getData().items);
                totalCountData.setValue(rsp.getData().totalCount);
                requestIdData.setValue(rsp.requestId);
            }
        });
    }
}
