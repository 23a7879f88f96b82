package com.vallenix.android.ti.search.home.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.ti.search.model.Question;
import com.vallenix.android.ti.search.model.QuestionPage;
import com.vallenix.android.ti.search.model.QuestionRsp;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionApi;
import unnamed.QuestionCallback;
import unnamed.StringUtils;

/**
 * Searches questions by the text in searchContent, a page at a time, and publishes the total count
 * and the server's request id of the last reply.
 */
public class SearchCommonQuestionViewModel extends ViewModel {
    public String searchContent;
    public final MutableLiveData<Integer> totalCountData = new MutableLiveData<>();
    public final MutableLiveData<String> requestIdData = new MutableLiveData<>();
    /** The texts searched, the latest first, each once. */
    public final List<String> searchedContents = new ArrayList<>();

    public void loadData(Integer page, int limit, QuestionCallback<Question> callback) {
        if (StringUtils.isEmpty(searchContent)) {
            callback.onSuccess(new ArrayList<Question>());
            return;
        }
        QuestionApi.getInstance().searchQuestions(searchContent, page, limit, "html")
                .subscribe(replyTo(callback));
        onSearchRequested(searchContent, page, limit);
    }

    /** Called once a text search is sent: the text moves to the front of searchedContents. */
    public void onSearchRequested(String content, Integer page, int limit) {
        searchedContents.remove(content);
        searchedContents.add(0, content);
    }

    /**
     * Hears a search's reply: its questions go to the callback, its total count and request id are
     * published.
     */
    protected ApiObserverNew<QuestionRsp<QuestionPage>> replyTo(final QuestionCallback<Question> callback) {
        return new ApiObserverNew<QuestionRsp<QuestionPage>>() {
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
        };
    }
}
