/*
 * Binds a tag filter group: a group-name text and a SelectableGroup of tags under a LinearLayout
 * root. inflate makes the view and hands it to bind. bind checks both children before constructing
 * the binding and otherwise throws with the missing id.
 */
package com.vallenix.android.ke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ke.R;
import com.vallenix.android.ui.selectable.SelectableGroup;

import unnamed.ViewBinding2;

/**
 * Holds the views of my_lecture_detail_tag_filter_group: a group's name over its grid of tags.
 */
public final class MyLectureDetailTagFilterGroupBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView groupName;
    /**
     * Typed as the shared ui SelectableGroup, so the lookup in bind casts to that type.
     */
    @NonNull
    public final SelectableGroup selectableGroup;

    public MyLectureDetailTagFilterGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName, @NonNull SelectableGroup selectableGroup) {
        this.rootView = rootView;
        this.groupName = groupName;
        this.selectableGroup = selectableGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyLectureDetailTagFilterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached. addView attaches it only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.my_lecture_detail_tag_filter_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyLectureDetailTagFilterGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // group_name is looked up before selectable_group, so it is the one reported when both
            // are absent.
            id = R.id.group_name;
            TextView groupName = rootView.findViewById(id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.selectable_group;
            SelectableGroup selectableGroup = rootView.findViewById(id);
            if (selectableGroup == null) {
                break missingId;
            }

            return new MyLectureDetailTagFilterGroupBinding((LinearLayout) rootView, groupName, selectableGroup);
        }
        // Resolving the id to its name makes the NullPointerException message readable; it ends
        // in, for example, id/selectable_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
