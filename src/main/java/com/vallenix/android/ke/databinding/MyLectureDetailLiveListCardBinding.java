/*
 * Binds a live list card: a header text above a RecyclerView. inflate makes the card from its
 * layout and passes it to bind. bind requires both children and throws otherwise, so every binding
 * it returns holds both.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.R;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_live_list_card: the card's header over its live episodes.
 */
public final class MyLectureDetailLiveListCardBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView header;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Values are kept exactly as passed; the existence check lives only in bind.
     */
    public MyLectureDetailLiveListCardBinding(@NonNull LinearLayout rootView, @NonNull TextView header, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailLiveListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. With attachToParent true, the
        // addView call below needs a non-null parent.
        View root = inflater.inflate(R.layout.my_lecture_detail_live_list_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailLiveListCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // header is checked before recycler_view, so when both are missing the error names
            // header.
            id = R.id.header;
            TextView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            return new MyLectureDetailLiveListCardBinding((LinearLayout) rootView, header, recyclerView);
        }
        // Throwing here instead of returning null means callers never receive a partly built
        // binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
