/*
 * Base for home-page tabs that show a list of strings. The view is a vertical RecyclerView whose
 * adapter shares the fragment's lines list. Once the view exists, the subclass's request is sent
 * with the user id from the arguments. The reply's data replaces the list contents and redraws the
 * rows; null data clears them.
 */
package com.vallenix.android.moment.post.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Observable;

/**
 * A tab of one's own home page that lists lines from the server (argument "user.id"), one row a
 * line; the subclass names the request.
 */
public abstract class UserHomeListFragment extends FbFragment {

    public RecyclerView recyclerView;
    /**
     * Owned by the fragment and handed to the adapter, which clears and refills this same list in
     * setItems.
     */
    public final List<String> lines = new ArrayList<>();
    public TextRowAdapter<String> adapter;

    /** The request for the tab's lines. */
    public abstract Observable<BaseRsp<List<String>>> request(long userId);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Each line is used as its own row text; with no row layout given, each row is a plain
        // TextView.
        adapter = new TextRowAdapter<>(lines, line -> line);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments; a missing "user.id" key reads
        // as 0.
        request(requireArguments().getLong("user.id"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<List<String>>>() {
                    @Override
                    public void onSuccess(BaseRsp<List<String>> rsp) {
                        // Runs on the main thread through observeOn. The response code is not
                        // checked, so the data of any reply replaces the list.
                        adapter.setItems(rsp.getData());
                    }
                });
    }
}
