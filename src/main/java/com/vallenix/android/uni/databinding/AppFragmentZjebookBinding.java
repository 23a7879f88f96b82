/*
 * Gives typed access to the views of the app_fragment_zjebook layout. Both inflate methods inflate
 * the layout and end in bind, which can also take an already inflated root. Bind looks up each
 * required child in order and throws with the first missing id, so every field of a returned
 * binding is non-null.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.zhaojiao.common.widget.ZJSmartRefreshLayout;

import unnamed.RootViewBinding;

public final class AppFragmentZjebookBinding implements RootViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * Same object as rootView, because bind casts the root itself to FrameLayout rather than
     * looking up a child, so this one can never be the missing view.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final RecyclerView viewEbookContent;
    @NonNull
    public final ZJSmartRefreshLayout viewEbookSmart;

    public AppFragmentZjebookBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
            @NonNull RecyclerView viewEbookContent, @NonNull ZJSmartRefreshLayout viewEbookSmart) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
        this.viewEbookContent = viewEbookContent;
        this.viewEbookSmart = viewEbookSmart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFragmentZjebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentZjebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching because LayoutInflater returns the parent, not the new view,
        // when it attaches. Parent is still passed so layout params come from it, and adding the
        // view by hand keeps bind working on the layout root.
        View root = inflater.inflate(R.layout.app_fragment_zjebook, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFragmentZjebookBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.viewEbookContent;
            RecyclerView viewEbookContent = rootView.findViewById(id);
            if (viewEbookContent == null) {
                break missingId;
            }

            id = R.id.viewEbookSmart;
            ZJSmartRefreshLayout viewEbookSmart = rootView.findViewById(id);
            if (viewEbookSmart == null) {
                break missingId;
            }

            return new AppFragmentZjebookBinding((FrameLayout) rootView, rootFrame, viewEbookContent, viewEbookSmart);
        }
        // Reached only by a break, so id still holds the lookup that returned null, for example
        // R.id.viewEbookSmart when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
