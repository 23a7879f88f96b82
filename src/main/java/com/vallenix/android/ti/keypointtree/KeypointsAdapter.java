/*
 * Shows a keypoint tree as a flat list. KeypointTreeData maps each position to a keypoint and its
 * depth and tracks which keypoints are expanded, so getItemCount and onBindViewHolder ask it on
 * every bind. RowHolder builds each row in code, with no layout file. A tap on the sign toggles
 * the keypoint in the tree data and redraws the list; a tap elsewhere on the row passes the
 * keypoint to the listener.
 */
package com.vallenix.android.ti.keypointtree;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.uni.data.list.QKeypoint;

import unnamed.Callback2;
import unnamed.DensityUtils;
import unnamed.KeypointSelection;
import unnamed.KeypointTreeData;

/**
 * The rows of a keypoint tree: a keypoint's name, indented by depth, and its question count; a
 * keypoint with children opens and closes them by its sign. A tap on a row goes to the listener.
 * While a selection is set, chosen rows are marked.
 */
public class KeypointsAdapter extends RecyclerView.Adapter<KeypointsAdapter.RowHolder> {

    private final KeypointTreeData<?> treeData;
    private final Callback2<QKeypoint> listener;
    /**
     * Not final, because setSelection swaps it; rows already on screen keep their marks until they
     * are bound again.
     */
    private KeypointSelection selection;

    public KeypointsAdapter(KeypointTreeData<?> treeData, Callback2<QKeypoint> listener) {
        this.treeData = treeData;
        this.listener = listener;
    }

    /** The selection whose rows are marked; null marks none. */
    public void setSelection(KeypointSelection selection) {
        this.selection = selection;
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        // An existing layout manager is kept; only a RecyclerView without one gets a vertical
        // LinearLayoutManager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final QKeypoint keypoint = treeData.getRow(position);
        int padding = DensityUtils.dpToPx(15);
        // The left padding grows by 15dp per level: 15dp at level 0, and 15 + 2 × 15 = 45dp at
        // level 2.
        holder.itemView.setPadding(padding + treeData.getLevel(position) * padding, padding, padding, padding);
        // No sign for a keypoint without children, − when it is open, + when it is closed.
        holder.toggleView.setText(!treeData.hasChildren(keypoint) ? "" : treeData.isExpanded(keypoint) ? "−" : "+");
        // Listeners are set on every bind because holders are recycled, and each one must capture
        // the keypoint now at this position.
        holder.toggleView.setOnClickListener(view -> {
            if (treeData.hasChildren(keypoint)) {
                treeData.toggleExpanded(keypoint);
                // The whole list is notified because opening or closing a keypoint shifts every
                // later position and changes the row count.
                notifyDataSetChanged();
            }
        });
        holder.nameView.setText(keypoint.getName());
        holder.countView.setText(String.valueOf(keypoint.getCount()));
        holder.itemView.setSelected(selection != null && selection.isSelected(keypoint));
        holder.itemView.setOnClickListener(view -> listener.accept(keypoint));
    }

    @Override
    public int getItemCount() {
        return treeData.getRowCount();
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView toggleView;
        final TextView nameView;
        final TextView countView;

        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            toggleView = new TextView(parent.getContext());
            // The minimum width keeps names aligned whether the sign is empty or shown.
            toggleView.setMinWidth(DensityUtils.dpToPx(24));
            nameView = new TextView(parent.getContext());
            countView = new TextView(parent.getContext());
            row.addView(toggleView);
            // Zero width with weight 1 gives the name all the spare width, which pushes the count
            // to the right end.
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.addView(countView);
        }
    }
}
