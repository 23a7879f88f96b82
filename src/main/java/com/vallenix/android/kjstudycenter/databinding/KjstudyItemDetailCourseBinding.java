/*
 * Binds one course row of a detail list: it exposes 18 child views and two nested tag bindings as
 * final fields. Both inflate overloads inflate the row detached and then call bind, which resolves
 * each required child by id in a fixed order. The first absent id ends the search and raises an
 * error naming that id. The download and status tags are separate inclusions of the same tag
 * layout, and each is wrapped in its own KjstudyItemTagBinding.
 */
package com.vallenix.android.kjstudycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.kjstudycenter.R;
import com.vallenix.android.ui.RoundCornerButton;

import unnamed.ViewBinding2;

public final class KjstudyItemDetailCourseBinding implements ViewBinding2 {
    /**
     * Row root, returned by getRoot; every other view was found under it in bind.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bottom;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final View courseBottom;

    @NonNull
    public final ConstraintLayout courseItemContainer;

    @NonNull
    public final TextView courseTime;

    @NonNull
    public final TextView courseTitle;

    @NonNull
    public final TextView homeWork;

    @NonNull
    public final RoundCornerButton homeWorkBg;

    @NonNull
    public final View homeWorkMockArea;

    @NonNull
    public final TextView homeWorkStatus;

    @NonNull
    public final View line;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView order;

    @NonNull
    public final View playArea;

    @NonNull
    public final TextView statusLine;

    /**
     * This and tagStatus are two bindings of the same tag layout. Each is built from its own
     * included root, so their identical child ids resolve only within their own subtree and never
     * reach into each other.
     */
    @NonNull
    public final KjstudyItemTagBinding tagDownload;

    @NonNull
    public final KjstudyItemTagBinding tagStatus;

    @NonNull
    public final View topSpace;

    /**
     * Parameters follow field order, and bind passes them by position. tagDownload and tagStatus
     * are adjacent and share a type, so swapping them in bind would compile and mix up the two
     * tags.
     */
    public KjstudyItemDetailCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bottom, @NonNull View bottomSpace, @NonNull View courseBottom,
            @NonNull ConstraintLayout courseItemContainer, @NonNull TextView courseTime,
            @NonNull TextView courseTitle, @NonNull TextView homeWork,
            @NonNull RoundCornerButton homeWorkBg, @NonNull View homeWorkMockArea,
            @NonNull TextView homeWorkStatus, @NonNull View line, @NonNull TextView note,
            @NonNull TextView order, @NonNull View playArea, @NonNull TextView statusLine,
            @NonNull KjstudyItemTagBinding tagDownload, @NonNull KjstudyItemTagBinding tagStatus,
            @NonNull View topSpace) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.bottomSpace = bottomSpace;
        this.courseBottom = courseBottom;
        this.courseItemContainer = courseItemContainer;
        this.courseTime = courseTime;
        this.courseTitle = courseTitle;
        this.homeWork = homeWork;
        this.homeWorkBg = homeWorkBg;
        this.homeWorkMockArea = homeWorkMockArea;
        this.homeWorkStatus = homeWorkStatus;
        this.line = line;
        this.note = note;
        this.order = order;
        this.playArea = playArea;
        this.statusLine = statusLine;
        this.tagDownload = tagDownload;
        this.tagStatus = tagStatus;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KjstudyItemDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KjstudyItemDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies LayoutParams. Attaching
        // happens below only on request; true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.kjstudy_item_detail_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required ids in order inside the labeled block; a miss breaks out with id still
     * set to the failing id, which the code after the block reports. All found means one
     * constructor call.
     */
    @NonNull
    public static KjstudyItemDetailCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Earlier ids win the error message. If viewNote and viewOrder are both absent, only
            // viewNote is reported.
            id = R.id.viewBottom;
            ImageView bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.viewBottomSpace;
            View bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.viewCourseBottom;
            View courseBottom = rootView.findViewById(id);
            if (courseBottom == null) {
                break missingId;
            }

            id = R.id.viewCourseItemContainer;
            ConstraintLayout courseItemContainer = rootView.findViewById(id);
            if (courseItemContainer == null) {
                break missingId;
            }

            id = R.id.viewCourseTime;
            TextView courseTime = rootView.findViewById(id);
            if (courseTime == null) {
                break missingId;
            }

            id = R.id.viewCourseTitle;
            TextView courseTitle = rootView.findViewById(id);
            if (courseTitle == null) {
                break missingId;
            }

            id = R.id.viewHomeWork;
            TextView homeWork = rootView.findViewById(id);
            if (homeWork == null) {
                break missingId;
            }

            id = R.id.viewHomeWorkBg;
            RoundCornerButton homeWorkBg = rootView.findViewById(id);
            if (homeWorkBg == null) {
                break missingId;
            }

            id = R.id.viewHomeWorkMockArea;
            View homeWorkMockArea = rootView.findViewById(id);
            if (homeWorkMockArea == null) {
                break missingId;
            }

            id = R.id.viewHomeWorkStatus;
            TextView homeWorkStatus = rootView.findViewById(id);
            if (homeWorkStatus == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.viewNote;
            TextView note = rootView.findViewById(id);
            if (note == null) {
                break missingId;
            }

            id = R.id.viewOrder;
            TextView order = rootView.findViewById(id);
            if (order == null) {
                break missingId;
            }

            id = R.id.viewPlayArea;
            View playArea = rootView.findViewById(id);
            if (playArea == null) {
                break missingId;
            }

            id = R.id.viewStatusLine;
            TextView statusLine = rootView.findViewById(id);
            if (statusLine == null) {
                break missingId;
            }

            id = R.id.viewTagDownload;
            // Fetched as a plain View since KjstudyItemTagBinding.bind does its own cast and child
            // checks.
            View tagDownload = rootView.findViewById(id);
            if (tagDownload == null) {
                break missingId;
            }
            // Runs before tagStatus and viewTopSpace are looked up, so a missing child inside this
            // tag is reported first, under the tag's own id.
            KjstudyItemTagBinding binding_tagDownload = KjstudyItemTagBinding.bind(tagDownload);

            id = R.id.viewTagStatus;
            View tagStatus = rootView.findViewById(id);
            if (tagStatus == null) {
                break missingId;
            }
            KjstudyItemTagBinding binding_tagStatus = KjstudyItemTagBinding.bind(tagStatus);

            id = R.id.viewTopSpace;
            View topSpace = rootView.findViewById(id);
            if (topSpace == null) {
                break missingId;
            }

            // The cast happens only after every lookup passed; a root of another class throws
            // ClassCastException here.
            return new KjstudyItemDetailCourseBinding((ConstraintLayout) rootView, bottom,
                    bottomSpace, courseBottom, courseItemContainer, courseTime, courseTitle,
                    homeWork, homeWorkBg, homeWorkMockArea, homeWorkStatus, line, note, order,
                    playArea, statusLine, binding_tagDownload, binding_tagStatus, topSpace);
        }
        // getResourceName renders the failing int as package:id/entry, so the message names the
        // view, for example ending in id/viewHomeWork.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
