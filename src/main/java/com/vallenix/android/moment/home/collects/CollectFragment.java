/*
 * Builds the community's favourites list by wiring a ListHelper to a UserFavoritesViewModel and a
 * FavoriteAdapter. onCreateView lets the helper inflate the favourites layout. onViewCreated hides
 * its switcher, gets the view model scoped to this fragment and builds the adapter with one action
 * set per item kind plus a load-more callback into the view model. It then attaches the view model
 * and adapter to the view's lifecycle through the helper.
 */
package com.vallenix.android.moment.home.collects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.moment.post.homepage.favorite.Favorite;
import com.vallenix.android.moment.post.homepage.favorite.UserFavoritesViewModel;

import unnamed.ArticleActions;
import unnamed.FavoriteAdapter;
import unnamed.InvisibleActions;
import unnamed.ListHelper;
import unnamed.PostActions;
import unnamed.QuestionActions;

/**
 * The collection tab of the community: what the user favoured (articles, posts, questions), newest
 * first, pulled to refresh; a tap opens the article or post.
 */
public class CollectFragment extends FbFragment {

    public ListHelper<Favorite, Long, RecyclerView.ViewHolder> listHelper = new ListHelper<>();
    public UserFavoritesViewModel viewModel;
    public FavoriteAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return listHelper.inflate(inflater, container, com.vallenix.android.moment.R.layout.moment_user_favorite_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout carries a switcher view that this tab does not use, so it is hidden.
        view.findViewById(com.vallenix.android.moment.R.id.switcher).setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(UserFavoritesViewModel.class);
        // viewModel::loadMore binds to the instance created on the line above, so the view model
        // must exist before the adapter is built.
        adapter = new FavoriteAdapter(viewModel::loadMore, new ArticleActions.Builder().forFragment(this),
                new PostActions.Builder().build(this), new QuestionActions.Builder().build(this),
                new InvisibleActions.Builder().build());
        // The view's lifecycle owner is used rather than the fragment, so the wiring ends when the
        // view is destroyed even though the fragment lives on.
        listHelper.attach(getViewLifecycleOwner(), viewModel, adapter, true);
    }
}
