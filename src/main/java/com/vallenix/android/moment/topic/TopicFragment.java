/*
 * Shows one topic as a list: a header filled from the topic request, followed by the topic's
 * posts. onCreateView only inflates the layout and gives the list a linear layout manager;
 * onViewCreated builds the shared TopicHeader and the adapter, then starts loadTopic. Posts are
 * requested only after the topic loads with a good reply, so a failed topic load leaves the list
 * in an INIT error state and never asks for posts. The footer's callbacks can run loadTopic or
 * loadPosts again.
 */
package com.vallenix.android.moment.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.R;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;

import unnamed.ArticleActions;
import unnamed.DataSource;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MomentApi;
import unnamed.PagedRecyclerAdapter;
import unnamed.PostListAdapter;
import unnamed.TopicHeader;
import unnamed.TopicListAdapter;

/**
 * A topic (argument "topic.id"): the topic's header row, then its posts, with the paging footer
 * showing the load state.
 */
public class TopicFragment extends Fragment {

    /**
     * Read by getTopicId as a long; if the key is absent from the arguments, getLong gives 0.
     */
    public static final String ARG_TOPIC_ID = "topic.id";

    public RecyclerView recyclerView;
    /**
     * One object shared with the adapter: loadTopic copies the reply into it, and
     * notifyDataSetChanged then redraws it.
     */
    public TopicHeader topicHeader;
    public TopicListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moment_topic_fragment, container, false);
        recyclerView = view.findViewById(R.id.topic_post_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topicHeader = new TopicHeader();
        // The first callback reruns the whole topic load and the second reruns only the posts
        // load.
        PagedRecyclerAdapter.AdapterConfig adapterConfig = new PagedRecyclerAdapter.AdapterConfig(
                new PagingFooterAdapter.DefaultFooterViewFactory(), unused -> loadTopic(), unused -> loadPosts());
        adapter = createTopicListAdapter(adapterConfig, new DataSource("topic", "topic"),
                new ArticleActions.Builder().forFragment(this), topicHeader);
        recyclerView.setAdapter(adapter);
        // Must come after setAdapter, since loadTopic updates the adapter's load state at once.
        loadTopic();
    }

    /** The list of the topic's posts; pages may supply their own. */
    public TopicListAdapter createTopicListAdapter(PagedRecyclerAdapter.AdapterConfig adapterConfig, DataSource dataSource, ArticleActions articleActions, TopicHeader topicHeader) {
        return new TopicListAdapter(adapterConfig, dataSource, articleActions, topicHeader);
    }

    public long getTopicId() {
        // requireArguments throws IllegalStateException when the fragment was made without
        // arguments.
        return requireArguments().getLong(ARG_TOPIC_ID);
    }

    /** Loads the topic into the header, then its posts. */
    public void loadTopic() {
        // Marks the first load as running before the request goes out, so the footer shows loading
        // until a reply or an error.
        adapter.updateLoadState(new LoadState.LoadingState(LoadType.INIT));
        MomentApi.getInstance().getTopic(getTopicId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseRsp<TopicHeader>>() {
                    @Override
                    public void onSuccess(BaseRsp<TopicHeader> rsp) {
                        // A reply counts only with code 1 and non-null data; anything else goes
                        // through onFailed, so it gets the same toast and error state as a network
                        // failure.
                        if (rsp.getCode() != 1 || rsp.getData() == null) {
                            onFailed(new ApiException("Error rsponse code:" + rsp.getCode()));
                            return;
                        }
                        topicHeader.set(rsp.getData());
                        adapter.notifyDataSetChanged();
                        // Chained here so the posts load only once the header is set; with a
                        // failed topic load they are never requested.
                        loadPosts();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        ToastUtils.showShort("话题不存在");
                        // The error is recorded against INIT, the topic load.
                        adapter.updateLoadState(new LoadState.ErrorState(LoadType.INIT, false, e));
                    }
                });
    }

    /** Loads the topic's posts, newest first; the topic sends them in one page. */
    public void loadPosts() {
        // Uses the adapter built in onViewCreated, so this can run only after that; the posts
        // arrive as a single NEXT page.
        MomentApi.getInstance().listTopicPosts(getTopicId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(PostListAdapter.onePageObserver(adapter, LoadType.NEXT, true));
    }
}
