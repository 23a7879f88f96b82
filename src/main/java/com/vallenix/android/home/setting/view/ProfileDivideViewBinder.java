/*
 * Supplies a blank, full-width view of fixed height for each Divide item in a multi-type list. The
 * view carries no data, so binding does nothing and every gap looks the same.
 */
package com.vallenix.android.home.setting.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;
import unnamed.MultiTypeAdapter;

/** The gap between two groups of profile rows. */
public class ProfileDivideViewBinder
        extends MultiTypeAdapter.ItemViewBinder<ProfileDivideViewBinder.Divide, RecyclerView.ViewHolder> {

    /** The item that stands for a gap. */
    public static class Divide {
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A plain View with no content is enough, since the gap only takes up space in the list.
        View gap = new View(parent.getContext());
        gap.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10f)));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the gap.
        return new RecyclerView.ViewHolder(gap) {
        };
    }

    /**
     * Nothing to bind, because Divide has no fields.
     */
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Divide item) {
    }
}
