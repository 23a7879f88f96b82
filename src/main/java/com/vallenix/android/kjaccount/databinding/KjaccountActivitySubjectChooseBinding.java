/*
 * Holds the views of the subject choice layout. inflate builds the layout and hands its root to
 * bind. bind looks up the recycler view under the given root and throws when it is absent, so any
 * binding that exists always has a non-null list.
 */
package com.vallenix.android.kjaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;

import unnamed.ViewBinding2;

/**
 * View binding for the subject choice screen: the list of exam directions.
 */
public final class KjaccountActivitySubjectChooseBinding implements ViewBinding2 {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View rootView;

    public KjaccountActivitySubjectChooseBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static KjaccountActivitySubjectChooseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand when asked. This way bind gets the layout's own
        // root and not the parent, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.kjaccount_activity_subject_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KjaccountActivitySubjectChooseBinding bind(@NonNull View view) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            return new KjaccountActivitySubjectChooseBinding(view, recyclerView);
        }
        // The message carries the resource name of the missing id, looked up through the view's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // The view given to bind, which is the inflated layout root when the binding came from
        // inflate.
        return rootView;
    }
}
