package com.vallenix.android.uni.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.fragment.FbFragment;

/**
 * Base for the uni pages' fragments. The view comes from createView, which by default inflates
 * through inflateView. Once the view exists (and its @ViewId fields are injected), the hooks run
 * in this order: afterViewsInflate, afterViewsInjected, initViews, setupViews.
 */
public abstract class BaseFragment extends FbFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, savedInstanceState);
    }

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
}
