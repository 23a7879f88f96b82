/*
 * Shows one recommend tab's feed in a RecyclerView built in code. onViewCreated reads the tab id
 * and obtains the RecommendViewModel through a factory that calls createViewModel. It builds the
 * adapter through createFeedAdapter, with click actions that route posts, topics, cards and
 * question asking to pages. Every list the view model publishes goes to the adapter along with a
 * load state, and the first load starts at once. refresh and onSelected forward to the view model,
 * which stays null until the view exists.
 */
package com.vallenix.android.moment.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.home.feed.viewholder.TopicViewHolder;
import com.vallenix.android.paging2.LoadType;
import com.vallenix.android.paging2.PagingFooterAdapter;

import java.util.Locale;

import unnamed.ArticleActions;
import unnamed.CardActions;
import unnamed.Callback;
import unnamed.FeedAdapter;
import unnamed.ItemActions;
import unnamed.LoadState;
import unnamed.PagedRecyclerAdapter;
import unnamed.Router;
import unnamed.TopicActions;

/**
 * One recommend tab of the community (argument "tabId"): the tab's feed, page by page, in the rows
 * of {@link #createFeedAdapter}. A post opens its detail page, a topic its page, a card its link;
 * asking a question writes a post.
 */
public class RecommendFragment extends FbFragment {

    /**
     * Set in onCreateView and null before it, which onUnselected checks.
     */
    public RecyclerView recyclerView;
    public RecommendViewModel viewModel;
    public FeedAdapter adapter;

    /** The tab's items; pages may supply their own. */
    public RecommendViewModel createViewModel(int tabId) {
        return new RecommendViewModel(tabId);
    }

    /** The tab's rows; pages may supply their own. */
    public FeedAdapter createFeedAdapter(int tabId, PagedRecyclerAdapter.AdapterConfig adapterConfig, ArticleActions articleActions,
                                         ItemActions itemActions, TopicActions topicActions, CardActions cardActions,
                                         Callback<Integer, Boolean> askSquareQuestionCallback,
                                         TopicViewHolder.Listener topicViewHolderListener) {
        return new FeedAdapter(tabId, adapterConfig, articleActions, itemActions, topicActions, cardActions,
                askSquareQuestionCallback, topicViewHolderListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list itself is the whole view, with no layout file; the linear layout manager stacks
        // the rows vertically.
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing tabId reads as 0; requireArguments throws when the fragment has no arguments
        // at all.
        int tabId = requireArguments().getInt("tabId");
        // The custom factory lets the view model take the tab id. ViewModelProvider calls it only
        // when no RecommendViewModel is stored for this fragment yet, so after a configuration
        // change the earlier one, with its loaded items, is reused.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The unchecked cast holds because get asks for RecommendViewModel and
                // createViewModel returns one.
                return (T) createViewModel(tabId);
            }
        }).get(RecommendViewModel.class);
        // Kept in a local so the topic row listener passed below reuses the same handling; topic
        // 42, for example, opens /moment/topic/42.
        TopicActions topicActions = new TopicActions(topicId -> Router.getInstance().open(this,
                String.format(Locale.getDefault(), "/moment/topic/%d", topicId)));
        // The adapter config's two callbacks send the adapter's requests either to this fragment's
        // refresh or to the view model's loadMore.
        adapter = createFeedAdapter(tabId,
                new PagedRecyclerAdapter.AdapterConfig(new PagingFooterAdapter.DefaultFooterViewFactory(),
                        unused -> refresh(), unused -> viewModel.loadMore()),
                new ArticleActions.Builder().forFragment(this),
                new ItemActions(post -> Router.getInstance().open(this,
                        String.format(Locale.getDefault(), "/moment/post/detail/%d", post.getId()))),
                topicActions,
                new CardActions(url -> Router.getInstance().openUrl(this, url)),
                tab -> Router.getInstance().open(this, "/moment/post/create"),
                topicId -> topicActions.onTopicClick.apply(topicId));
        recyclerView.setAdapter(adapter);
        // Each emission is passed whole to addPage, and the load state is then set from the same
        // emission.
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), itemList -> {
            adapter.addPage(itemList.items, true);
            // A failed load becomes an error state for the next page, flagged with whether any
            // items are already shown.
            if (itemList.error != null) {
                adapter.updateLoadState(new LoadState.ErrorState(LoadType.NEXT, !itemList.items.isEmpty(), itemList.error));
            } else {
                // More pages are assumed while the last load added something: a page of 20 new
                // items leaves loading open, and an empty page ends the list.
                boolean more = !itemList.added.isEmpty();
                adapter.updateLoadState(new LoadState.ResultState(LoadType.NEXT, !itemList.items.isEmpty(), more));
            }
        });
        // The loading state is set before the first refresh and stays until the first emission
        // replaces it.
        adapter.updateLoadState(new LoadState.LoadingState(LoadType.INIT));
        refresh();
    }

    /** Loads the tab's first page again; before the page has its view, the view's creation loads it. */
    public void refresh() {
        // Before onViewCreated has run this does nothing, and onViewCreated then makes the first
        // load itself.
        if (viewModel != null) {
            viewModel.refresh();
        }
    }

    /** The tab is shown in its pager: it loads when nothing is loaded yet. */
    public void onSelected() {
        // The value stays null until the first load finishes or fails. Selecting a tab that
        // already has a result therefore does not reload it.
        if (viewModel != null && viewModel.getItemsLiveData().getValue() == null) {
            viewModel.refresh();
        }
    }

    /** The tab is left: its list stops scrolling. */
    public void onUnselected() {
        // Null before the view is created, in which case there is nothing to stop.
        if (recyclerView != null) {
            recyclerView.stopScroll();
        }
    }
}
