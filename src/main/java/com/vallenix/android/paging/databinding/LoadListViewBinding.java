/*
 * Wraps a view that is already inflated as a binding that exposes only its root; bind is the only
 * way to make one, because the constructor is private.
 */
package com.vallenix.android.paging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import unnamed.ViewBinding2;

/**
 * Binding of an included paged list view: the callers use only its root.
 */
public final class LoadListViewBinding implements ViewBinding2 {
    @NonNull
    private final View rootView;

    private LoadListViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadListViewBinding bind(@NonNull View rootView) {
        // Checks the non-null rule at run time and fails at once, naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoadListViewBinding(rootView);
    }
}
