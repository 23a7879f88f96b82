/*
 * Binds the home video fragment layout, whose root is a CoordinatorLayout, to final fields: an app
 * bar, a content frame, a tab strip, an empty-state text, subject texts and areas, a floating
 * button, dividers, a top container and a ViewPager. inflate creates the layout and delegates to
 * bind. bind finds thirteen children by ID and builds the binding only when all are present. The
 * root is stored twice, as root and as coordinatorLayout, and both point to the same object.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.ViewBinding2;

public final class HomeZjvideoFragmentBinding implements ViewBinding2 {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final TabLayout courseTabs;
    @NonNull
    public final TextView emptyView;
    /**
     * Same object as root; bind fills it by casting rootView, not by an ID lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView bgBottom;
    @NonNull
    public final View divider;
    @NonNull
    public final FloatingActionButton floatButton;
    @NonNull
    public final View homeDivider;
    @NonNull
    public final TextView subjectChoose;
    @NonNull
    public final View subjectChooseArea;
    @NonNull
    public final TextView subjectName;
    @NonNull
    public final ConstraintLayout topContainer;
    @NonNull
    public final ViewPager zjVideoContainer;
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Takes root and coordinatorLayout as separate arguments, but bind passes the same view for
     * both.
     */
    public HomeZjvideoFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
                                       @NonNull FrameLayout contentContainer, @NonNull TabLayout courseTabs,
                                       @NonNull TextView emptyView, @NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull ImageView bgBottom, @NonNull View divider,
                                       @NonNull FloatingActionButton floatButton, @NonNull View homeDivider,
                                       @NonNull TextView subjectChoose, @NonNull View subjectChooseArea,
                                       @NonNull TextView subjectName, @NonNull ConstraintLayout topContainer,
                                       @NonNull ViewPager zjVideoContainer) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.courseTabs = courseTabs;
        this.emptyView = emptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.bgBottom = bgBottom;
        this.divider = divider;
        this.floatButton = floatButton;
        this.homeDivider = homeDivider;
        this.subjectChoose = subjectChoose;
        this.subjectChooseArea = subjectChooseArea;
        this.subjectName = subjectName;
        this.topContainer = topContainer;
        this.zjVideoContainer = zjVideoContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeZjvideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeZjvideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to resolve the root's layout params here; if attachToParent is true
        // it must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.home_zjvideo_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads validate through bind, so a layout missing any of the thirteen
        // IDs fails at inflation time.
        return bind(root);
    }

    @NonNull
    public static HomeZjvideoFragmentBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by name.
        int id;
        // Every break leaves id set to the lookup that returned null, which the code after the
        // block turns into a readable name.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            // This is the TabLayout from com.vallenix.android.ui.tablayout, not the Material one. The
            // layout must declare that class or the typed assignment throws ClassCastException.
            id = R.id.course_tabs;
            TabLayout courseTabs = rootView.findViewById(id);
            if (courseTabs == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // Casting here, before the remaining lookups, means a root that is not a
            // CoordinatorLayout throws ClassCastException at this step and the later IDs are never
            // checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.viewBgBottom;
            ImageView bgBottom = rootView.findViewById(id);
            if (bgBottom == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.viewFloat;
            // The typed assignment requires a FloatingActionButton under this ID; any other view
            // class throws ClassCastException rather than reaching the missing-ID message.
            FloatingActionButton floatButton = rootView.findViewById(id);
            if (floatButton == null) {
                break missingId;
            }

            id = R.id.viewHomeDivider;
            View homeDivider = rootView.findViewById(id);
            if (homeDivider == null) {
                break missingId;
            }

            id = R.id.view_SubjectChoose;
            TextView subjectChoose = rootView.findViewById(id);
            if (subjectChoose == null) {
                break missingId;
            }

            id = R.id.viewSubjectChooseArea;
            // subjectChooseArea is typed as plain View, so any view class carrying this ID is
            // accepted.
            View subjectChooseArea = rootView.findViewById(id);
            if (subjectChooseArea == null) {
                break missingId;
            }

            id = R.id.viewSubjectName;
            TextView subjectName = rootView.findViewById(id);
            if (subjectName == null) {
                break missingId;
            }

            id = R.id.viewTopContainer;
            ConstraintLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.viewZJVideoContainer;
            ViewPager zjVideoContainer = rootView.findViewById(id);
            if (zjVideoContainer == null) {
                break missingId;
            }

            // The root is cast again for the root field; it already passed the same cast above, so
            // this one cannot fail.
            return new HomeZjvideoFragmentBinding((CoordinatorLayout) rootView, appBarLayout, contentContainer,
                    courseTabs, emptyView, coordinatorLayout, bgBottom, divider, floatButton, homeDivider,
                    subjectChoose, subjectChooseArea, subjectName, topContainer, zjVideoContainer);
        }
        // For example, if viewSubjectName is missing, id is left at that ID and the message ends
        // in id/viewSubjectName; viewTopContainer and viewZJVideoContainer are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
