package com.vallenix.android.ti.search.home.viewmodel;

import com.vallenix.android.retrofit.observer.ApiObserverNew;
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
 * Searches questions by the picture at picPath; the reply is published as for a text search.
 */
public class SearchQuestionByPicViewModel extends SearchCommonQuestionViewModel {
    public String picPath;

    @Override
    public void loadData(Integer page, int limit, QuestionCallback<Question> callback) {
        if (StringUtils.isEmpty(picPath)) {
            callback.onSuccess(new ArrayList<Question>());
            return;
        }
        File file = new File(picPath);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("format", "html")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        QuestionApi.getInstance().searchQuestionsByPic(body)
                .subscribe(new ApiObserverNew<QuestionRsp<QuestionPage>>() {
            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                callback.onFailure(e);
            }

            @Override
            public void onSuccess(QuestionRsp<QuestionPage> rsp) {
                callback.onSuccess(rsp.getData().items);
                totalCountData.setValue(rsp.getData().totalCount);
                requestIdData.setValue(rsp.requestId);
            }
        });
    }
}
