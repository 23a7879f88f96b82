/*
 * Shows the titles of one column's articles as plain text rows. newInstance stores the column id
 * in the arguments, and onCreateView inflates the layout and keeps its article_list container.
 * onViewCreated reads the id back and requests the column's articles on an IO thread. On the main
 * thread it hands them to render, which rebuilds the container with one TextView per article, in
 * the order the response lists them.
 */
package com.vallenix.android.moment.article.homepage;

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
import com.vallenix.android.moment.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;

/**
 * The articles of a column (argument "column.id"), newest first, one title a row.
 */
public class ColumnArticlesFragment extends Fragment {

    public static final String ARG_COLUMN_ID = "column.id";

    public LinearLayout articleList;

    /**
     * The id goes into the arguments rather than a constructor parameter, because the system
     * recreates fragments through the empty constructor and restores only their arguments.
     */
    public static ColumnArticlesFragment newInstance(int columnId) {
        ColumnArticlesFragment fragment = new ColumnArticlesFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_COLUMN_ID, columnId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_column_articles_fragment, container, false);
        articleList = view.findViewById(R.id.article_list);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so create it through
        // newInstance; a bundle without the key reads as column 0.
        MomentApi.getInstance().listColumnArticles(requireArguments().getInt(ARG_COLUMN_ID))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<Article>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<Article>> rsp) {
                        // The response can arrive after the view is destroyed, and checking
                        // getView then skips writing into a detached container. Null data is
                        // ignored and leaves the old rows in place.
                        if (rsp.getData() != null && getView() != null) {
                            render(rsp.getData());
                        }
                    }
                });
    }

    public void render(List<Article> articles) {
        // Clearing first makes a second render replace the rows instead of appending to them; an
        // empty list leaves the container empty.
        articleList.removeAllViews();
        for (Article article : articles) {
            TextView title = new TextView(getContext());
            title.setText(article.getTitle());
            articleList.addView(title);
        }
    }
}
