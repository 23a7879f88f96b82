/*
 * Recommendation feed tab that reuses RecommendFragment. It swaps in a ZJ view model and feed
 * adapter through the base class's factory methods, and asks the view model to reload
 * recommendations on every resume.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home;

import android.os.Bundle;

import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.moment.home.feed.RecommendViewModel;
import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;

import unnamed.ArticleActions;
import unnamed.CardActions;
import unnamed.Callback;
import unnamed.FeedAdapter;
import unnamed.ItemActions;
import unnamed.PagedRecyclerAdapter;
import unnamed.TopicActions;
import unnamed.ZJRecommendFeedAdapter;
import unnamed.ZJRecommendViewModel;

public class ZJRecommendFragment extends RecommendFragment {

    /**
     * Keeps tabId and pageId in the arguments Bundle so the system can restore them when it
     * re-creates the fragment.
     */
    public static ZJRecommendFragment newInstance(int tabId, String pageId) {
        ZJRecommendFragment fragment = new ZJRecommendFragment();
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);
        args.putString("pageId", pageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecommendViewModel createViewModel(int tabId) {
        return new ZJRecommendViewModel(tabId);
    }


    @Override
    public FeedAdapter createFeedAdapter(int tabId, PagedRecyclerAdapter.AdapterConfig adapterConfig, ArticleActions articleActions, ItemActions itemActions, TopicActions topicActions, CardActions cardActions, Callback<Integer, Boolean> askSquareQuestionCallback, TopicViewHolder.Listener topicViewHolderListener) {
        // Passes this fragment first, followed by every callback it received, unchanged.
        return new ZJRecommendFeedAdapter(this, tabId, adapterConfig, articleActions, itemActions, topicActions, cardActions, askSquareQuestionCallback, topicViewHolderListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instanceof check guards the cast, so loadRecommendations is called only on a
        // ZJRecommendViewModel. This runs on every resume, not just the first.
        if (viewModel instanceof ZJRecommendViewModel) {
            ZJRecommendViewModel zjRecommendViewModel = (ZJRecommendViewModel)viewModel;
            zjRecommendViewModel.loadRecommendations();
        }
    }
}
