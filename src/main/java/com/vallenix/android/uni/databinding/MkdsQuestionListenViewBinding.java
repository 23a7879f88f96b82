/*
 * Wraps a listen-progress card layout whose root is a CardView holding an SVGAImageView and a
 * progress TextView. The inflate overloads build the layout and call bind. bind casts the root
 * first, then looks up the two children by ID, and builds the binding only if both exist.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.vallenix.android.kuaiji.R;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class MkdsQuestionListenViewBinding implements ViewBinding2 {
    @NonNull
    public final CardView root;

    /**
     * Same object as root, taken from the cast of rootView in bind.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final SVGAImageView listenAnim;

    @NonNull
    public final TextView listenProgress;

    public MkdsQuestionListenViewBinding(@NonNull CardView root, @NonNull CardView cardView,
                                          @NonNull SVGAImageView listenAnim, @NonNull TextView listenProgress) {
        this.root = root;
        this.cardView = cardView;
        this.listenAnim = listenAnim;
        this.listenProgress = listenProgress;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static MkdsQuestionListenViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MkdsQuestionListenViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.mkds_question_listen_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MkdsQuestionListenViewBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The cast comes first, so a root that is not a CardView throws ClassCastException
            // before any ID lookup; id is still unassigned here, but every break follows an
            // assignment.
            CardView cardView = (CardView) rootView;

            id = R.id.mkds_question_listen_anim;
            SVGAImageView listenAnim = rootView.findViewById(id);
            if (listenAnim == null) {
                break missingId;
            }

            id = R.id.mkds_question_listen_progress;
            TextView listenProgress = rootView.findViewById(id);
            if (listenProgress == null) {
                break missingId;
            }

            return new MkdsQuestionListenViewBinding((CardView) rootView, cardView, listenAnim, listenProgress);
        }
        // If mkds_question_listen_progress is missing, the animation view was found and the
        // message names the progress ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
