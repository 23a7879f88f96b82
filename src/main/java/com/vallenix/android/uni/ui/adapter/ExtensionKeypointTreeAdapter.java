/*
 * Adapts a keypoint tree for a tree list. getChildren gives the tree its shape, onCreateView
 * builds a bare KeypointExtensionItemView, and bindView fills that row from the keypoint stored
 * under the row's id, indenting it by its depth.
 */
package com.vallenix.android.uni.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.Keypoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BaseTreeAdapter;

/**
 * The tree of an exercise's extension keypoints: one {@link KeypointExtensionItemView} a keypoint,
 * its children shown when it is expanded.
 */
public class ExtensionKeypointTreeAdapter extends BaseTreeAdapter<Keypoint> {

    public ExtensionKeypointTreeAdapter(Context context) {
        super(context, 3);
    }

    @Override
    public List<Keypoint> getChildren(Keypoint node) {
        // A null children array becomes an empty list, so a leaf needs no null check. Otherwise
        // the result is a fixed-size list view over the keypoint's own array.
        return node.getChildren() == null ? Collections.<Keypoint>emptyList() : Arrays.asList(node.getChildren());
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        return new KeypointExtensionItemView(context);
    }

    @Override
    public View bindView(View view, Integer id, int level, boolean hasChildren, boolean expanded) {
        KeypointExtensionItemView itemView = (KeypointExtensionItemView) view;
        itemView.keypoint = items.get(id);
        itemView.bindKeypoint(itemView.keypoint);
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf and parent rows line up.
        itemView.arrowRight.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        // Indent grows by half an icon per level: level 0 gets none, and level 2 gets one full
        // iconSize of left padding.
        itemView.setPadding(level * KeypointExtensionItemView.iconSize / 2, 0, 0, 0);
        return view;
    }
}
