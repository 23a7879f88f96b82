/*
 * Binds the app_fragment_zjmorning layout, a FrameLayout root with four required children, to
 * typed final fields. The inflate overloads produce the root view and hand it to bind. Bind checks
 * the children one by one, keeping the current id in a shared local so that a failed lookup can
 * report which id it was. It builds the binding only once all four are found.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.zhaojiao.common.widget.ZJSmartRefreshLayout;

import unnamed.RootViewBinding;

public final class AppFragmentZjmorningBinding implements RootViewBinding {
    @NonNull
    public final FrameLayout rootView;
    /**
     * A FrameLayout found by id below the root, unlike rootView, which is the root itself.
     */
    @NonNull
    public final FrameLayout articleTimeLineContainer;
    @NonNull
    public final FloatingAudioView floatingAudioView;
    @NonNull
    public final RecyclerView viewMorningContent;
    @NonNull
    public final ZJSmartRefreshLayout zjMorningSmart;

    public AppFragmentZjmorningBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout articleTimeLineContainer, @NonNull FloatingAudioView floatingAudioView,
            @NonNull RecyclerView viewMorningContent, @NonNull ZJSmartRefreshLayout zjMorningSmart) {
        this.rootView = rootView;
        this.articleTimeLineContainer = articleTimeLineContainer;
        this.floatingAudioView = floatingAudioView;
        this.viewMorningContent = viewMorningContent;
        this.zjMorningSmart = zjMorningSmart;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFragmentZjmorningBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent, so the root gets no layout params from a parent
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentZjmorningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, so the returned view is this layout's root and not parent.
        // Attaching, if asked, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.app_fragment_zjmorning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFragmentZjmorningBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The labeled block lets every failed lookup jump to the same error path with a single
        // break, instead of repeating the throw after each check.
        missingId: {
            id = R.id.article_time_line_container;
            FrameLayout articleTimeLineContainer = rootView.findViewById(id);
            if (articleTimeLineContainer == null) {
                break missingId;
            }

            id = R.id.floating_audio_view;
            FloatingAudioView floatingAudioView = rootView.findViewById(id);
            if (floatingAudioView == null) {
                break missingId;
            }

            id = R.id.viewMorningContent;
            RecyclerView viewMorningContent = rootView.findViewById(id);
            if (viewMorningContent == null) {
                break missingId;
            }

            id = R.id.zjMorningSmart;
            ZJSmartRefreshLayout zjMorningSmart = rootView.findViewById(id);
            if (zjMorningSmart == null) {
                break missingId;
            }

            return new AppFragmentZjmorningBinding((FrameLayout) rootView, articleTimeLineContainer, floatingAudioView,
                    viewMorningContent, zjMorningSmart);
        }
        // Turns the numeric id into its resource name so the exception message names the view,
        // such as the zjMorningSmart id if only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
