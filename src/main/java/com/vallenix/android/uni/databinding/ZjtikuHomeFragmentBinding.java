/*
 * Keeps direct references to the views of the zjtiku_home_fragment layout so callers can reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes the root
 * to bind. bind looks up each required child by id in a fixed order and fails with a
 * NullPointerException that names the first id it cannot find. The root must be a
 * CoordinatorLayout, and it is stored as both rootView and coordinatorLayout, so when built
 * through bind those two fields are the same object. Every field is final and set once, by the
 * constructor.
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
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBinding2;

public final class ZjtikuHomeFragmentBinding implements ViewBinding2 {
    /**
     * Returned by getRoot; bind passes the same object here and to coordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Not looked up by id: bind fills it with the root view cast to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final ConstraintLayout homeTabLayoutContainer;

    @NonNull
    public final ViewPager homeViewPager;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final FrameLayout pintuanArea;

    @NonNull
    public final ImageView pintuanClose;

    @NonNull
    public final SVGAImageView pintuanImage;

    @NonNull
    public final ConstraintLayout viewContainer;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView viewMore;

    @NonNull
    public final SVGAImageView viewMoreAnim;

    @NonNull
    public final FrameLayout viewMoreContainer;

    @NonNull
    public final ImageView viewMoreDes;

    @NonNull
    public final SVGAImageView viewMoreDesAnim;

    @NonNull
    public final FrameLayout viewMoreDesContainer;

    @NonNull
    public final TextView viewPintuanContent;

    @NonNull
    public final ImageView viewSearch;

    @NonNull
    public final ImageView viewSearchDes;

    @NonNull
    public final TextView viewSubjectChoose;

    @NonNull
    public final View viewSubjectChooseArea;

    @NonNull
    public final TextView viewSubjectName;

    @NonNull
    public final View viewTopShadow;

    /**
     * Only stores its arguments, with no lookup or null check, so a caller that does not go
     * through bind must supply non-null views itself.
     */
    public ZjtikuHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contentContainer,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout homeTabLayout,
            @NonNull ConstraintLayout homeTabLayoutContainer, @NonNull ViewPager homeViewPager,
            @NonNull TextView loadingText, @NonNull FrameLayout pintuanArea,
            @NonNull ImageView pintuanClose, @NonNull SVGAImageView pintuanImage,
            @NonNull ConstraintLayout viewContainer, @NonNull View viewDivider,
            @NonNull ImageView viewMore, @NonNull SVGAImageView viewMoreAnim,
            @NonNull FrameLayout viewMoreContainer, @NonNull ImageView viewMoreDes,
            @NonNull SVGAImageView viewMoreDesAnim, @NonNull FrameLayout viewMoreDesContainer,
            @NonNull TextView viewPintuanContent, @NonNull ImageView viewSearch,
            @NonNull ImageView viewSearchDes, @NonNull TextView viewSubjectChoose,
            @NonNull View viewSubjectChooseArea, @NonNull TextView viewSubjectName,
            @NonNull View viewTopShadow) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.homeTabLayout = homeTabLayout;
        this.homeTabLayoutContainer = homeTabLayoutContainer;
        this.homeViewPager = homeViewPager;
        this.loadingText = loadingText;
        this.pintuanArea = pintuanArea;
        this.pintuanClose = pintuanClose;
        this.pintuanImage = pintuanImage;
        this.viewContainer = viewContainer;
        this.viewDivider = viewDivider;
        this.viewMore = viewMore;
        this.viewMoreAnim = viewMoreAnim;
        this.viewMoreContainer = viewMoreContainer;
        this.viewMoreDes = viewMoreDes;
        this.viewMoreDesAnim = viewMoreDesAnim;
        this.viewMoreDesContainer = viewMoreDesContainer;
        this.viewPintuanContent = viewPintuanContent;
        this.viewSearch = viewSearch;
        this.viewSearchDes = viewSearchDes;
        this.viewSubjectChoose = viewSubjectChoose;
        this.viewSubjectChooseArea = viewSubjectChooseArea;
        this.viewSubjectName = viewSubjectName;
        this.viewTopShadow = viewTopShadow;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // This is the outermost view of the bound layout: the one inflate produced or the one
        // handed to bind.
        return rootView;
    }

    @NonNull
    public static ZjtikuHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-generated layout params and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZjtikuHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent is still passed so the root's layout
        // params are generated from it, and the next step does the attaching, so root stays the
        // layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.zjtiku_home_fragment, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZjtikuHomeFragmentBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup first stores its id in id, so any break leaves id holding the one that
        // failed. Running to the end returns from inside the block and skips the throw below.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            // Example: if appbar_layout is found but content_container is not, the break leaves id
            // equal to R.id.content_container, and the exception message ends with that id's
            // resource name.
            id = R.id.content_container;
            FrameLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            // A cast, not a lookup: if the given root is not a CoordinatorLayout, this throws
            // ClassCastException before any of the later lookups run.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.home_tab_layout;
            TabLayout homeTabLayout = rootView.findViewById(id);
            if (homeTabLayout == null) {
                break missingId;
            }

            id = R.id.home_tab_layout_container;
            ConstraintLayout homeTabLayoutContainer = rootView.findViewById(id);
            if (homeTabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.home_view_pager;
            ViewPager homeViewPager = rootView.findViewById(id);
            if (homeViewPager == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.pintuan_area;
            FrameLayout pintuanArea = rootView.findViewById(id);
            if (pintuanArea == null) {
                break missingId;
            }

            id = R.id.pintuan_close;
            ImageView pintuanClose = rootView.findViewById(id);
            if (pintuanClose == null) {
                break missingId;
            }

            id = R.id.pintuan_image;
            SVGAImageView pintuanImage = rootView.findViewById(id);
            if (pintuanImage == null) {
                break missingId;
            }

            id = R.id.viewContainer;
            ConstraintLayout viewContainer = rootView.findViewById(id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.viewMore;
            ImageView viewMore = rootView.findViewById(id);
            if (viewMore == null) {
                break missingId;
            }

            id = R.id.viewMoreAnim;
            SVGAImageView viewMoreAnim = rootView.findViewById(id);
            if (viewMoreAnim == null) {
                break missingId;
            }

            id = R.id.viewMoreContainer;
            FrameLayout viewMoreContainer = rootView.findViewById(id);
            if (viewMoreContainer == null) {
                break missingId;
            }

            id = R.id.viewMoreDes;
            ImageView viewMoreDes = rootView.findViewById(id);
            if (viewMoreDes == null) {
                break missingId;
            }

            id = R.id.viewMoreDesAnim;
            SVGAImageView viewMoreDesAnim = rootView.findViewById(id);
            if (viewMoreDesAnim == null) {
                break missingId;
            }

            id = R.id.viewMoreDesContainer;
            FrameLayout viewMoreDesContainer = rootView.findViewById(id);
            if (viewMoreDesContainer == null) {
                break missingId;
            }

            id = R.id.viewPintuanContent;
            TextView viewPintuanContent = rootView.findViewById(id);
            if (viewPintuanContent == null) {
                break missingId;
            }

            id = R.id.viewSearch;
            ImageView viewSearch = rootView.findViewById(id);
            if (viewSearch == null) {
                break missingId;
            }

            id = R.id.viewSearchDes;
            ImageView viewSearchDes = rootView.findViewById(id);
            if (viewSearchDes == null) {
                break missingId;
            }

            // The layout id is view_SubjectChoose while the field is viewSubjectChoose. The lookup
            // uses the id exactly as declared in the layout, so a rename on either side must keep
            // the two in step.
            id = R.id.view_SubjectChoose;
            TextView viewSubjectChoose = rootView.findViewById(id);
            if (viewSubjectChoose == null) {
                break missingId;
            }

            id = R.id.viewSubjectChooseArea;
            View viewSubjectChooseArea = rootView.findViewById(id);
            if (viewSubjectChooseArea == null) {
                break missingId;
            }

            id = R.id.viewSubjectName;
            TextView viewSubjectName = rootView.findViewById(id);
            if (viewSubjectName == null) {
                break missingId;
            }

            id = R.id.viewTopShadow;
            View viewTopShadow = rootView.findViewById(id);
            if (viewTopShadow == null) {
                break missingId;
            }

            // coordinatorLayout is passed twice, once as the root and once as the
            // coordinatorLayout field, so both refer to the one root view.
            return new ZjtikuHomeFragmentBinding(coordinatorLayout, appBarLayout, contentContainer,
                    coordinatorLayout, homeTabLayout, homeTabLayoutContainer, homeViewPager,
                    loadingText, pintuanArea, pintuanClose, pintuanImage, viewContainer, viewDivider,
                    viewMore, viewMoreAnim, viewMoreContainer, viewMoreDes, viewMoreDesAnim,
                    viewMoreDesContainer, viewPintuanContent, viewSearch, viewSearchDes,
                    viewSubjectChoose, viewSubjectChooseArea, viewSubjectName, viewTopShadow);
        }
        // getResourceName turns the numeric id held in id into its full resource name, so the
        // message shows a readable name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id is always the first required view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
