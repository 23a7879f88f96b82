/*
 * Holds direct references to the fourteen view fields of the moment_topic_recommend_item layout,
 * so callers can use them without repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands it to bind. bind can also wrap a tree that was inflated elsewhere. It
 * looks up each required child by ID and passes them all to the constructor. Every reference is
 * final and set once, so the binding keeps pointing at the tree it was built from. A required
 * child that cannot be found stops construction with an exception that names its resource ID.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.moment.R;

import unnamed.ViewBinding2;

public final class MomentTopicRecommendItemBinding implements ViewBinding2 {
    /**
     * Root of the inflated tree; bind stores this same object in container as well.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView addPost;

    @NonNull
    public final ImageView bg;

    /**
     * Filled by casting the root itself rather than by an ID lookup, so container and rootView
     * always refer to one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView discussNum;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView hotTopic;

    @NonNull
    public final View hotTopicLabel;

    @NonNull
    public final TextView readNum;

    @NonNull
    public final TextView seeAll;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleNoSub;

    @NonNull
    public final ImageView top;

    /**
     * Arguments are positional and several share a type, so any change to this order must be
     * matched in bind's call, or views land in the wrong fields with no compile error.
     */
    public MomentTopicRecommendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addPost,
            @NonNull ImageView bg, @NonNull ConstraintLayout container, @NonNull TextView discussNum,
            @NonNull View divider, @NonNull TextView hotTopic, @NonNull View hotTopicLabel,
            @NonNull TextView readNum, @NonNull TextView seeAll, @NonNull TextView subTitle, @NonNull TextView title,
            @NonNull TextView titleNoSub, @NonNull ImageView top) {
        this.rootView = rootView;
        this.addPost = addPost;
        this.bg = bg;
        this.container = container;
        this.discussNum = discussNum;
        this.divider = divider;
        this.hotTopic = hotTopic;
        this.hotTopicLabel = hotTopicLabel;
        this.readNum = readNum;
        this.seeAll = seeAll;
        this.subTitle = subTitle;
        this.title = title;
        this.titleNoSub = titleNoSub;
        this.top = top;
    }

    /**
     * Returns the root required by ViewBinding2, which is the same view that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a container.
     */
    @NonNull
    public static MomentTopicRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static MomentTopicRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root, not
        // the parent; parent still supplies layout params, and attachment happens below only on
        // request.
        View root = inflater.inflate(R.layout.moment_topic_recommend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains the required IDs, but the root itself must be a
     * ConstraintLayout because it is cast twice.
     */
    @NonNull
    public static MomentTopicRecommendItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
        // naming the first missing view, and later views are never checked.
        missingId: {
            id = R.id.add_post;
            ImageView addPost = rootView.findViewById(id);
            if (addPost == null) {
                break missingId;
            }

            id = R.id.bg;
            ImageView bg = rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            // This cast runs after the add_post and bg checks, so a root of the wrong type throws
            // ClassCastException here rather than the missing-view exception, once those two views
            // exist.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.discuss_num;
            TextView discussNum = rootView.findViewById(id);
            if (discussNum == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.hotTopic;
            TextView hotTopic = rootView.findViewById(id);
            if (hotTopic == null) {
                break missingId;
            }

            id = R.id.hotTopicLabel;
            View hotTopicLabel = rootView.findViewById(id);
            if (hotTopicLabel == null) {
                break missingId;
            }

            id = R.id.read_num;
            TextView readNum = rootView.findViewById(id);
            if (readNum == null) {
                break missingId;
            }

            id = R.id.see_all;
            TextView seeAll = rootView.findViewById(id);
            if (seeAll == null) {
                break missingId;
            }

            id = R.id.sub_title;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_no_sub;
            TextView titleNoSub = rootView.findViewById(id);
            if (titleNoSub == null) {
                break missingId;
            }

            id = R.id.top;
            ImageView top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            return new MomentTopicRecommendItemBinding((ConstraintLayout) rootView, addPost, bg, container,
                discussNum, divider, hotTopic, hotTopicLabel, readNum, seeAll, subTitle, title,
                titleNoSub, top);
        }
        // getResourceName returns the package:type/entry form, so a missing see_all view yields a
        // message ending in ":id/see_all".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
