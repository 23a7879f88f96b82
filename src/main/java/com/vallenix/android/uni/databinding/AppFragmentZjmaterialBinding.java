/*
 * Binds the app_fragment_zjmaterial layout to typed final fields. Its ConstraintLayout root holds
 * a FloatingAudioView, a RecyclerView and a SmartRefreshLayout. Inflation passes through bind,
 * which finds the three children in a fixed order and either builds the binding with all of them
 * or throws, naming the first one not found.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.kuaiji.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.RootViewBinding;

public final class AppFragmentZjmaterialBinding implements RootViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FloatingAudioView floatingAudioView;
    @NonNull
    public final RecyclerView viewHomeContent;
    @NonNull
    public final SmartRefreshLayout viewMaterialSmart;

    public AppFragmentZjmaterialBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingAudioView floatingAudioView, @NonNull RecyclerView viewHomeContent,
            @NonNull SmartRefreshLayout viewMaterialSmart) {
        this.rootView = rootView;
        this.floatingAudioView = floatingAudioView;
        this.viewHomeContent = viewHomeContent;
        this.viewMaterialSmart = viewMaterialSmart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFragmentZjmaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentZjmaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own root. With attachToParent true
        // it is added to parent afterwards, and parent then must not be null.
        View root = inflater.inflate(R.layout.app_fragment_zjmaterial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout. The root must be a ConstraintLayout, or
     * the cast in the constructor call throws ClassCastException.
     */
    @NonNull
    public static AppFragmentZjmaterialBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // findViewById searches rootView and all of its descendants, so each child may sit at
            // any depth below the root.
            id = R.id.floating_audio_view;
            FloatingAudioView floatingAudioView = rootView.findViewById(id);
            if (floatingAudioView == null) {
                break missingId;
            }

            id = R.id.viewHomeContent;
            RecyclerView viewHomeContent = rootView.findViewById(id);
            if (viewHomeContent == null) {
                break missingId;
            }

            id = R.id.viewMaterialSmart;
            SmartRefreshLayout viewMaterialSmart = rootView.findViewById(id);
            if (viewMaterialSmart == null) {
                break missingId;
            }

            return new AppFragmentZjmaterialBinding((ConstraintLayout) rootView, floatingAudioView, viewHomeContent,
                    viewMaterialSmart);
        }
        // id is the first lookup that failed. For example, a layout lacking floating_audio_view
        // stops here before viewHomeContent is even searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
