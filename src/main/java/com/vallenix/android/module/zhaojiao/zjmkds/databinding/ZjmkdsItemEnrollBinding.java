/*
 * Binds the enroll item layout to typed fields. The FrameLayout root holds title and time texts,
 * join info over a rounded background, alarm and submit actions, a course-analysis text, a dash
 * line, a spacer and two ConstraintLayout containers. Both inflate overloads delegate to bind.
 * bind looks up the twelve children one by one in a fixed order and throws on the first id it
 * cannot find, and only when all twelve resolve is the binding built around the cast root.
 */
package com.vallenix.android.module.zhaojiao.zjmkds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.zhaojiao.zjmkds.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class ZjmkdsItemEnrollBinding implements ViewBinding2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView alarm;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final TextView courseAnalysis;

    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View dashLine;

    /**
     * The layout must declare RoundCornerButton or a subclass under viewInfoBg, because bind
     * assigns the lookup result to this type.
     */
    @NonNull
    public final RoundCornerButton infoBg;

    @NonNull
    public final TextView joinInfo;

    @NonNull
    public final ConstraintLayout mkdsContainer;

    @NonNull
    public final View space;

    @NonNull
    public final TextView timeContent;

    @NonNull
    public final TextView timeLabel;

    @NonNull
    public final TextView title;

    public ZjmkdsItemEnrollBinding(@NonNull FrameLayout rootView, @NonNull TextView submit,
            @NonNull TextView alarm, @NonNull ConstraintLayout bottomContainer,
            @NonNull TextView courseAnalysis, @NonNull View dashLine,
            @NonNull RoundCornerButton infoBg, @NonNull TextView joinInfo,
            @NonNull ConstraintLayout mkdsContainer, @NonNull View space,
            @NonNull TextView timeContent, @NonNull TextView timeLabel, @NonNull TextView title) {
        this.rootView = rootView;
        this.submit = submit;
        this.alarm = alarm;
        this.bottomContainer = bottomContainer;
        this.courseAnalysis = courseAnalysis;
        this.dashLine = dashLine;
        this.infoBg = infoBg;
        this.joinInfo = joinInfo;
        this.mkdsContainer = mkdsContainer;
        this.space = space;
        this.timeContent = timeContent;
        this.timeLabel = timeLabel;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZjmkdsItemEnrollBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that leaves the view detached, with no parent to supply layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjmkdsItemEnrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; a given parent only supplies layout params. Attaching
        // follows through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.zjmkds_item_enroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjmkdsItemEnrollBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup order decides which missing id is reported. For example, if both
            // mkds_submit and viewTitle are absent, only mkds_submit is named, because the first
            // miss breaks out at once.
            id = R.id.mkds_submit;
            TextView submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.viewAlarm;
            TextView alarm = rootView.findViewById(id);
            if (alarm == null) {
                break missingId;
            }

            id = R.id.viewBottomContainer;
            ConstraintLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.viewCourseAnalysis;
            TextView courseAnalysis = rootView.findViewById(id);
            if (courseAnalysis == null) {
                break missingId;
            }

            id = R.id.viewDashLine;
            View dashLine = rootView.findViewById(id);
            if (dashLine == null) {
                break missingId;
            }

            id = R.id.viewInfoBg;
            // findViewById takes its type from this assignment, so a view of another class under
            // this id throws ClassCastException rather than taking the missing-id path.
            RoundCornerButton infoBg = rootView.findViewById(id);
            if (infoBg == null) {
                break missingId;
            }

            id = R.id.viewJoinInfo;
            TextView joinInfo = rootView.findViewById(id);
            if (joinInfo == null) {
                break missingId;
            }

            id = R.id.viewMkdsContainer;
            ConstraintLayout mkdsContainer = rootView.findViewById(id);
            if (mkdsContainer == null) {
                break missingId;
            }

            id = R.id.viewSpace;
            View space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.viewTimeContent;
            TextView timeContent = rootView.findViewById(id);
            if (timeContent == null) {
                break missingId;
            }

            id = R.id.viewTimeLabel;
            TextView timeLabel = rootView.findViewById(id);
            if (timeLabel == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a FrameLayout.
            return new ZjmkdsItemEnrollBinding((FrameLayout) rootView, submit, alarm,
                    bottomContainer, courseAnalysis, dashLine, infoBg, joinInfo, mkdsContainer,
                    space, timeContent, timeLabel, title);
        }
        // id holds the last id tried, which is the first missing one, since each miss leaves the
        // block immediately.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
