package com.vallenix.android.uni.fragment.base;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.fragment.FbFragment;

/**
 * Base for the uni pages' fragments. The view comes from FbFragment's view hooks (createView,
 * inflateView, ...). Once the view exists, these hooks run in this order: afterViewsInflate,
 * afterViewsInjected, initViews, setupViews.
 */
public abstract class BaseFragment extends FbFragment {

    /** The view that shows while the fragment loads (id "loading" in its layout); null if none. */
    protected View loadingView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(com.vallenix.android.kuaiji.R.id.loading);
        com.vallenix.android.common.annotation.Injector.inject(this, view);
        afterViewsInflate();
        afterViewsInjected();
        initViews();
        setupViews();
    }

    protected void afterViewsInflate() {
    }

    protected void afterViewsInjected() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /** Shows the fragment's content: the loading view and any empty tip go away. */
    protected void showContent() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        hideEmptyView();
    }

    /** Shows the tip over the fragment's view; defaultStyle gives it the app's usual empty look. */
    protected void showEmptyTip(CharSequence tip, boolean defaultStyle) {
        if (getView() instanceof android.view.ViewGroup) {
            unnamed.DensityUtils.showEmptyTip((android.view.ViewGroup) getView(), tip, defaultStyle);
        }
    }

    /** Shows the tip over the fragment's view, with the app's usual empty look. */
    protected void showEmptyTip(CharSequence tip) {
        showEmptyTip(tip, true);
    }

    protected void hideEmptyTip() {
        hideEmptyView();
    }

    /** Shows the tip over the fragment's view, in place of its empty content. */
    protected void showEmptyView(String tip) {
        if (getView() instanceof android.view.ViewGroup) {
            unnamed.DensityUtils.showEmptyTip((android.view.ViewGroup) getView(), tip);
        }
    }

    protected void hideEmptyView() {
        if (getView() instanceof android.view.ViewGroup) {
            unnamed.DensityUtils.hideEmptyTip((android.view.ViewGroup) getView());
        }
    }
}
