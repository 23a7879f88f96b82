/*
 * Lists recruitment notices as text rows in a RecyclerView built in code. onCreateView creates the
 * list and a TextRowAdapter that shows each article's title from the notices list. onViewCreated
 * requests the notices on an IO thread and, on the main thread, passes the response data to the
 * adapter's setItems.
 */
package com.vallenix.android.moment.home.zhaokao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.post.homepage.TextRowAdapter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;

/**
 * The recruitment tab of the community: the recruitment notices, newest first, one row a title.
 */
public class ZhaokaoFragment extends FbFragment {

    public RecyclerView recyclerView;
    /**
     * Final, so this field always names the same list object that was handed to the adapter at
     * creation.
     */
    public final List<Article> notices = new ArrayList<>();
    public TextRowAdapter<Article> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter is made in onCreateView, so it exists before the response requested in
        // onViewCreated can reach it.
        adapter = new TextRowAdapter<>(notices, Article::getTitle);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MomentApi.getInstance().listZhaokao()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<Article>>>(this) {
                    @Override
                    public void onSuccess(BaseRsp<List<Article>> rsp) {
                        adapter.setItems(rsp.getData());
                    }
                });
    }
}
