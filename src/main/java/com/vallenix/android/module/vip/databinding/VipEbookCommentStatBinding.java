/*
 * Binds the vip_ebook_comment_stat layout, whose top view is a LinearLayout, to twelve typed child
 * references: several TextViews, a RatingBar, five ProgressBar fields named for one to five stars,
 * a ShadowLayout and a plain View. Both inflate methods lead into bind, which is also the entry
 * point for a view already inflated elsewhere. bind either returns a binding with every field set
 * or throws, naming the first absent id.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.ui.RatingBar;
import com.lihang.ShadowLayout;

import unnamed.ViewBinding2;

public final class VipEbookCommentStatBinding implements ViewBinding2 {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView commentScoreNumber;
    @NonNull
    public final TextView commentScoreText;
    @NonNull
    public final TextView commentTip;
    @NonNull
    public final ProgressBar fiveStarsProgressBar;
    @NonNull
    public final ProgressBar fourStarsProgressBar;
    @NonNull
    public final TextView headerLectureTeacher;
    @NonNull
    public final ProgressBar oneStarProgressBar;
    @NonNull
    public final RatingBar scoreBar;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final ProgressBar threeStarsProgressBar;
    /**
     * Typed only as View, so a view of any class with the top_summary_divider id satisfies bind.
     */
    @NonNull
    public final View topSummaryDivider;
    @NonNull
    public final ProgressBar twoStarsProgressBar;

    public VipEbookCommentStatBinding(@NonNull LinearLayout root,
            @NonNull TextView commentScoreNumber, @NonNull TextView commentScoreText,
            @NonNull TextView commentTip, @NonNull ProgressBar fiveStarsProgressBar,
            @NonNull ProgressBar fourStarsProgressBar, @NonNull TextView headerLectureTeacher,
            @NonNull ProgressBar oneStarProgressBar, @NonNull RatingBar scoreBar,
            @NonNull ShadowLayout shadowLayout, @NonNull ProgressBar threeStarsProgressBar,
            @NonNull View topSummaryDivider, @NonNull ProgressBar twoStarsProgressBar) {
        this.root = root;
        this.commentScoreNumber = commentScoreNumber;
        this.commentScoreText = commentScoreText;
        this.commentTip = commentTip;
        this.fiveStarsProgressBar = fiveStarsProgressBar;
        this.fourStarsProgressBar = fourStarsProgressBar;
        this.headerLectureTeacher = headerLectureTeacher;
        this.oneStarProgressBar = oneStarProgressBar;
        this.scoreBar = scoreBar;
        this.shadowLayout = shadowLayout;
        this.threeStarsProgressBar = threeStarsProgressBar;
        this.topSummaryDivider = topSummaryDivider;
        this.twoStarsProgressBar = twoStarsProgressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipEbookCommentStatBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the returned root has no
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipEbookCommentStatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always passed to the inflater as false, so the call returns the
        // layout's own root; parent, when given, only supplies layout params. The addView call
        // that follows does the attaching, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.vip_ebook_comment_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipEbookCommentStatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each step assigns id before its lookup, so after a break id still holds the one that
        // failed. Lookups go in alphabetical order of field name, which decides the reported id
        // when several are missing: with one_star_progress_bar and score_bar both absent, the
        // message names one_star_progress_bar.
        missingId: {
            id = R.id.comment_score_number;
            TextView commentScoreNumber = rootView.findViewById(id);
            if (commentScoreNumber == null) {
                break missingId;
            }

            id = R.id.comment_score_text;
            TextView commentScoreText = rootView.findViewById(id);
            if (commentScoreText == null) {
                break missingId;
            }

            id = R.id.comment_tip;
            TextView commentTip = rootView.findViewById(id);
            if (commentTip == null) {
                break missingId;
            }

            id = R.id.five_stars_progress_bar;
            ProgressBar fiveStarsProgressBar = rootView.findViewById(id);
            if (fiveStarsProgressBar == null) {
                break missingId;
            }

            id = R.id.four_stars_progress_bar;
            ProgressBar fourStarsProgressBar = rootView.findViewById(id);
            if (fourStarsProgressBar == null) {
                break missingId;
            }

            id = R.id.header_lecture_teacher;
            TextView headerLectureTeacher = rootView.findViewById(id);
            if (headerLectureTeacher == null) {
                break missingId;
            }

            id = R.id.one_star_progress_bar;
            ProgressBar oneStarProgressBar = rootView.findViewById(id);
            if (oneStarProgressBar == null) {
                break missingId;
            }

            id = R.id.score_bar;
            // findViewById's generic result is cast to this RatingBar class at the assignment, so
            // a view of the wrong class under this id throws ClassCastException here instead of
            // leading to a break.
            RatingBar scoreBar = rootView.findViewById(id);
            if (scoreBar == null) {
                break missingId;
            }

            id = R.id.shadow_layout;
            ShadowLayout shadowLayout = rootView.findViewById(id);
            if (shadowLayout == null) {
                break missingId;
            }

            id = R.id.three_stars_progress_bar;
            ProgressBar threeStarsProgressBar = rootView.findViewById(id);
            if (threeStarsProgressBar == null) {
                break missingId;
            }

            id = R.id.top_summary_divider;
            View topSummaryDivider = rootView.findViewById(id);
            if (topSummaryDivider == null) {
                break missingId;
            }

            id = R.id.two_stars_progress_bar;
            ProgressBar twoStarsProgressBar = rootView.findViewById(id);
            if (twoStarsProgressBar == null) {
                break missingId;
            }

            return new VipEbookCommentStatBinding((LinearLayout) rootView, commentScoreNumber,
                    commentScoreText, commentTip, fiveStarsProgressBar, fourStarsProgressBar,
                    headerLectureTeacher, oneStarProgressBar, scoreBar, shadowLayout,
                    threeStarsProgressBar, topSummaryDivider, twoStarsProgressBar);
        }
        // This line is reached only through a break, so id is one of the looked-up ids.
        // getResourceName converts it to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
