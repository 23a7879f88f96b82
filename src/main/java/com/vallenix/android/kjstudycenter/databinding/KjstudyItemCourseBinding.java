/*
 * Wraps one inflated course list item and exposes its 26 child views, plus the nested tag binding,
 * as final fields so callers never look views up themselves. Both inflate overloads end in bind,
 * which finds every required child under the root in a fixed order and fails fast on the first one
 * that is absent. The tag area is handled by handing its view to KjstudyItemTagBinding.bind, so
 * this binding owns a second binding object. Once built, the binding holds no state beyond these
 * references.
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
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class KjstudyItemCourseBinding implements ViewBinding2 {
    /**
     * The item's top-level view, cast to ConstraintLayout in bind; getRoot returns it, and every
     * other field was found by id somewhere under it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final ImageView chiefAvator;

    @NonNull
    public final ImageView chiefAvator2;

    @NonNull
    public final View chiefAvatorBg2;

    @NonNull
    public final ShadowConstraintLayout contentContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView liveIcon;

    @NonNull
    public final TextView liveInfo;

    @NonNull
    public final SVGAImageView living;

    @NonNull
    public final RoundCornerButton livingBg;

    @NonNull
    public final View middleSpace;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView professorBg;

    @NonNull
    public final TextView stateLive;

    /**
     * Not a view but the binding of the included tag layout, built from the view found under
     * R.id.viewTagContainer; its own views are reached through this object's fields.
     */
    @NonNull
    public final KjstudyItemTagBinding tagContainer;

    @NonNull
    public final ConstraintLayout teacherInfoContainer;

    @NonNull
    public final ConstraintLayout teacherInfoContainer2;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView unChiefAvator;

    @NonNull
    public final ImageView unChiefAvator2;

    @NonNull
    public final View unChiefAvatorBg2;

    @NonNull
    public final TextView unchiefName;

    @NonNull
    public final ConstraintLayout liveContainer;

    @NonNull
    public final TextView nextCourse;

    /**
     * Parameters are not in field order: liveContainer follows divider, nextCourse follows name
     * and livingBg comes last. bind passes its arguments by position, so any change here must be
     * mirrored there. Several parameters share a type, so a swap would still compile and silently
     * bind the wrong view.
     */
    public KjstudyItemCourseBinding(@NonNull ConstraintLayout rootView,
            @NonNull View bottomSpace, @NonNull ImageView chiefAvator,
            @NonNull ImageView chiefAvator2, @NonNull View chiefAvatorBg2,
            @NonNull ShadowConstraintLayout contentContainer, @NonNull View divider,
            @NonNull ConstraintLayout liveContainer,
            @NonNull ImageView liveIcon, @NonNull TextView liveInfo, @NonNull SVGAImageView living,
            @NonNull View middleSpace, @NonNull TextView name, @NonNull TextView nextCourse,
            @NonNull ImageView professorBg, @NonNull TextView stateLive,
            @NonNull KjstudyItemTagBinding tagContainer,
            @NonNull ConstraintLayout teacherInfoContainer,
            @NonNull ConstraintLayout teacherInfoContainer2, @NonNull TextView timer,
            @NonNull TextView title, @NonNull ImageView unChiefAvator,
            @NonNull ImageView unChiefAvator2, @NonNull View unChiefAvatorBg2,
            @NonNull TextView unchiefName, @NonNull RoundCornerButton livingBg) {
        this.rootView = rootView;
        this.bottomSpace = bottomSpace;
        this.chiefAvator = chiefAvator;
        this.chiefAvator2 = chiefAvator2;
        this.chiefAvatorBg2 = chiefAvatorBg2;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.liveIcon = liveIcon;
        this.liveInfo = liveInfo;
        this.living = living;
        this.livingBg = livingBg;
        this.middleSpace = middleSpace;
        this.name = name;
        this.professorBg = professorBg;
        this.stateLive = stateLive;
        this.tagContainer = tagContainer;
        this.teacherInfoContainer = teacherInfoContainer;
        this.teacherInfoContainer2 = teacherInfoContainer2;
        this.timer = timer;
        this.title = title;
        this.unChiefAvator = unChiefAvator;
        this.unChiefAvator2 = unChiefAvator2;
        this.unChiefAvatorBg2 = unChiefAvatorBg2;
        this.unchiefName = unchiefName;
        this.liveContainer = liveContainer;
        this.nextCourse = nextCourse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes have no container to resolve against, and
     * the result is not attached; the caller must add it somewhere.
     */
    @NonNull
    public static KjstudyItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KjstudyItemCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies LayoutParams. Attaching
        // is done separately below, and only when requested, so bind always receives the inflated
        // root itself. Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.kjstudy_item_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is looked up in turn; the first one not found breaks out of the labeled
     * block and falls through to the throw. If all are found, a single constructor call builds the
     * binding.
     */
    @NonNull
    public static KjstudyItemCourseBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the id of the lookup
        // that failed.
        int id;
        missingId: {
            // Order decides which error is reported. If both viewDivider and viewTimer are absent,
            // only viewDivider is named, because lookups stop at the first miss.
            id = R.id.viewBottomSpace;
            View bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.viewChiefAvator;
            // findViewById casts to the declared type, so a view that exists but has another class
            // throws ClassCastException here, not the missing-view error.
            ImageView chiefAvator = rootView.findViewById(id);
            if (chiefAvator == null) {
                break missingId;
            }

            id = R.id.viewChiefAvator2;
            ImageView chiefAvator2 = rootView.findViewById(id);
            if (chiefAvator2 == null) {
                break missingId;
            }

            id = R.id.viewChiefAvatorBg2;
            View chiefAvatorBg2 = rootView.findViewById(id);
            if (chiefAvatorBg2 == null) {
                break missingId;
            }

            id = R.id.viewContentContainer;
            ShadowConstraintLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.viewLiveContainer;
            ConstraintLayout liveContainer = rootView.findViewById(id);
            if (liveContainer == null) {
                break missingId;
            }

            id = R.id.viewLiveIcon;
            ImageView liveIcon = rootView.findViewById(id);
            if (liveIcon == null) {
                break missingId;
            }

            id = R.id.viewLiveInfo;
            TextView liveInfo = rootView.findViewById(id);
            if (liveInfo == null) {
                break missingId;
            }

            // The tag layout also uses R.id.viewLiving. findViewById returns the first match it
            // meets while walking the tree, so this lookup depends on where the included tag sits
            // relative to this view.
            id = R.id.viewLiving;
            SVGAImageView living = rootView.findViewById(id);
            if (living == null) {
                break missingId;
            }

            id = R.id.viewMiddleSpace;
            View middleSpace = rootView.findViewById(id);
            if (middleSpace == null) {
                break missingId;
            }

            id = R.id.viewName;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.viewNextCourse;
            TextView nextCourse = rootView.findViewById(id);
            if (nextCourse == null) {
                break missingId;
            }

            id = R.id.viewProfessorBg;
            ImageView professorBg = rootView.findViewById(id);
            if (professorBg == null) {
                break missingId;
            }

            id = R.id.viewStateLive;
            TextView stateLive = rootView.findViewById(id);
            if (stateLive == null) {
                break missingId;
            }

            id = R.id.viewTagContainer;
            // Kept as a plain View because the nested bind checks its children and casts it
            // itself.
            View tagContainer = rootView.findViewById(id);
            if (tagContainer == null) {
                break missingId;
            }
            // The nested bind runs before the remaining outer lookups. A child missing inside the
            // tag therefore throws from there, naming the tag's id, before teacherInfoContainer
            // and later ids are checked.
            KjstudyItemTagBinding binding_tagContainer = KjstudyItemTagBinding.bind(tagContainer);

            id = R.id.viewTeacherInfoContainer;
            ConstraintLayout teacherInfoContainer = rootView.findViewById(id);
            if (teacherInfoContainer == null) {
                break missingId;
            }

            id = R.id.viewTeacherInfoContainer2;
            ConstraintLayout teacherInfoContainer2 = rootView.findViewById(id);
            if (teacherInfoContainer2 == null) {
                break missingId;
            }

            id = R.id.viewTimer;
            TextView timer = rootView.findViewById(id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.viewTitle;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewUnChiefAvator;
            ImageView unChiefAvator = rootView.findViewById(id);
            if (unChiefAvator == null) {
                break missingId;
            }

            id = R.id.viewUnChiefAvator2;
            ImageView unChiefAvator2 = rootView.findViewById(id);
            if (unChiefAvator2 == null) {
                break missingId;
            }

            id = R.id.viewUnChiefAvatorBg2;
            View unChiefAvatorBg2 = rootView.findViewById(id);
            if (unChiefAvatorBg2 == null) {
                break missingId;
            }

            id = R.id.viewUnchiefName;
            TextView unchiefName = rootView.findViewById(id);
            if (unchiefName == null) {
                break missingId;
            }

            id = R.id.viewlivingBg;
            RoundCornerButton livingBg = rootView.findViewById(id);
            if (livingBg == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a root that is not a
            // ConstraintLayout surfaces as ClassCastException at this point.
            return new KjstudyItemCourseBinding((ConstraintLayout) rootView, bottomSpace,
                    chiefAvator, chiefAvator2, chiefAvatorBg2, contentContainer, divider,
                    liveContainer, liveIcon, liveInfo, living, middleSpace, name, nextCourse,
                    professorBg, stateLive, binding_tagContainer, teacherInfoContainer,
                    teacherInfoContainer2, timer, title, unChiefAvator, unChiefAvator2,
                    unChiefAvatorBg2, unchiefName, livingBg);
        }
        // getResourceName turns the int into the package:id/entry form, for example ending in
        // id/viewDivider. The message then names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
