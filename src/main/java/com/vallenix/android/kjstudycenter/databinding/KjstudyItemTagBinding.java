/*
 * Binds the small tag layout: a background button, a text and an SVGA animation view under a
 * ConstraintLayout root. Besides standalone inflation, the course item and detail course bindings
 * call bind on views they find under their own tag ids. That is why bind only searches the view it
 * is given and requires that view to be a ConstraintLayout.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.ui.RoundCornerButton;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class KjstudyItemTagBinding implements ViewBinding2 {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SVGAImageView living;

    @NonNull
    public final RoundCornerButton tagBg;

    @NonNull
    public final TextView tagContent;

    public KjstudyItemTagBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView living,
            @NonNull RoundCornerButton tagBg, @NonNull TextView tagContent) {
        this.rootView = rootView;
        this.living = living;
        this.tagBg = tagBg;
        this.tagContent = tagContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KjstudyItemTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KjstudyItemTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only provides LayoutParams; it is attached below only
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.kjstudy_item_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Called directly and from other bindings' bind methods. Lookups start at the given root, so
     * each included tag resolves its own children even when several tags share these ids.
     */
    @NonNull
    public static KjstudyItemTagBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The same id is used for a view in the course item layout; from inside a tag root
            // this lookup only sees the tag's own children.
            id = R.id.viewLiving;
            SVGAImageView living = rootView.findViewById(id);
            if (living == null) {
                break missingId;
            }

            id = R.id.viewTagBg;
            RoundCornerButton tagBg = rootView.findViewById(id);
            if (tagBg == null) {
                break missingId;
            }

            id = R.id.viewTagContent;
            TextView tagContent = rootView.findViewById(id);
            if (tagContent == null) {
                break missingId;
            }

            // When the outer bindings pass an included tag view, this cast is what requires that
            // view to be a ConstraintLayout; otherwise it throws ClassCastException.
            return new KjstudyItemTagBinding((ConstraintLayout) rootView, living, tagBg,
                    tagContent);
        }
        // Names the first missing child in the order living, tagBg, tagContent, using the
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
