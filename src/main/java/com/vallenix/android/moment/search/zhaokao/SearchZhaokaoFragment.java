/*
 * Shows the titles of articles matching a keyword as plain text rows in a vertical LinearLayout.
 * The keyword comes from search or, when the view is made later, from the host SearchActivity's
 * last keyword. Loading waits until the layout exists. Each reply with data clears the rows and
 * adds one TextView per article.
 */
package com.vallenix.android.moment.search.zhaokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.moment.search.SearchActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;

/**
 * The recruitment notices (articles) whose title holds the searched keyword, one title a row.
 */
public class SearchZhaokaoFragment extends Fragment {

    public LinearLayout articleList;
    public String keyword;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        articleList = new LinearLayout(inflater.getContext());
        articleList.setOrientation(LinearLayout.VERTICAL);
        return articleList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A keyword set earlier by search is kept; otherwise the activity's last keyword is used,
        // but only if the host is a SearchActivity.
        if (keyword == null && getActivity() instanceof SearchActivity) {
            keyword = ((SearchActivity) getActivity()).keyword;
        }
        // With no keyword, no request is sent and the list stays empty.
        if (keyword != null) {
            load();
        }
    }

    /** Searches the keyword now, or when the list is shown. */
    public void search(String keyword) {
        this.keyword = keyword;
        // articleList is made in onCreateView, so before that only the keyword is stored, and
        // onViewCreated loads it.
        if (articleList != null) {
            load();
        }
    }

    public void load() {
        MomentApi.getInstance().searchZhaokao(keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<Article>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<Article>> rsp) {
                        // The reply can arrive after the view is gone; a null getView() then skips
                        // render. Null data also leaves the rows as they were, and the response
                        // code is not checked.
                        if (rsp.getData() != null && getView() != null) {
                            render(rsp.getData());
                        }
                    }
                });
    }

    public void render(List<Article> articles) {
        // Old rows are removed first, so each search shows only its own results; an empty list
        // leaves the layout empty.
        articleList.removeAllViews();
        for (Article article : articles) {
            // render only runs while the view exists, so getContext() here belongs to an attached
            // fragment.
            TextView title = new TextView(getContext());
            title.setText(article.getTitle());
            articleList.addView(title);
        }
    }
}
