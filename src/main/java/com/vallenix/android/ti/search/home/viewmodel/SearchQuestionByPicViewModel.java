/*
 * Replaces the text search with an upload of the picture at picPath: a multipart form with a
 * format field and the file. The reply goes through the inherited replyTo, so the count and
 * request id are published as for text.
 */
package com.vallenix.android.ti.search.home.viewmodel;

import com.vallenix.android.ti.search.model.Question;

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
        // An empty path answers with an empty list and sends no request.
        if (StringUtils.isEmpty(picPath)) {
            callback.onSuccess(new ArrayList<Question>());
            return;
        }
        File file = new File(picPath);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("format", "html")
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // onSearchRequested is not called here, so searchedContents gets no entry for a picture
        // search.
        QuestionApi.getInstance().searchQuestionsByPic(body)
                .subscribe(replyTo(callback));
    }
}
