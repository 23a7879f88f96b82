/*
 * Binds the app_item_kjhome_top layout, a LinearLayout root with ten required children, to typed
 * final fields. Its children include an ImageCycleView, a ViewPager with one dots indicator, a
 * ViewPager2 with another, and their containers. Inflation goes through bind, which checks every
 * child in a fixed order and throws a NullPointerException naming the first id not found. A
 * returned binding therefore holds all ten views.
 */
package com.vallenix.android.uni.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.android.home.ti.banner.DotsIndicator;
import com.vallenix.android.home.ti.banner.ImageCycleView;
import com.vallenix.android.kuaiji.R;

import unnamed.RootViewBinding;

public final class AppItemKjhomeTopBinding implements RootViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * Field names mirror the ids used in bind, which is why some use underscores and others camel
     * case.
     */
    @NonNull
    public final ImageCycleView home_banner;
    @NonNull
    public final CardView homeBannerContainer;
    @NonNull
    public final ViewPager home_menu_content;
    /**
     * Uses the DotsIndicator from the home.ti.banner package imported above, while viewVideoDots
     * uses a different class with the same simple name.
     */
    @NonNull
    public final DotsIndicator home_menu_indicator;
    @NonNull
    public final ViewPager2 home_video;
    @NonNull
    public final ImageView viewBg;
    @NonNull
    public final View viewBottomSpace;
    @NonNull
    public final ConstraintLayout viewMenuContainer;
    @NonNull
    public final ConstraintLayout viewVideoContainer;
    /**
     * Written with its full package name because the simple name DotsIndicator is already taken by
     * the import used for home_menu_indicator.
     */
    @NonNull
    public final com.vallenix.android.ui.DotsIndicator viewVideoDots;

    /**
     * Assigns the eleven views as given, root first, with no checks; bind is the path that
     * guarantees none are null.
     */
    public AppItemKjhomeTopBinding(@NonNull LinearLayout rootView, @NonNull ImageCycleView home_banner,
            @NonNull CardView homeBannerContainer, @NonNull ViewPager home_menu_content,
            @NonNull DotsIndicator home_menu_indicator, @NonNull ViewPager2 home_video, @NonNull ImageView viewBg,
            @NonNull View viewBottomSpace, @NonNull ConstraintLayout viewMenuContainer,
            @NonNull ConstraintLayout viewVideoContainer, @NonNull com.vallenix.android.ui.DotsIndicator viewVideoDots) {
        this.rootView = rootView;
        this.home_banner = home_banner;
        this.homeBannerContainer = homeBannerContainer;
        this.home_menu_content = home_menu_content;
        this.home_menu_indicator = home_menu_indicator;
        this.home_video = home_video;
        this.viewBg = viewBg;
        this.viewBottomSpace = viewBottomSpace;
        this.viewMenuContainer = viewMenuContainer;
        this.viewVideoContainer = viewVideoContainer;
        this.viewVideoDots = viewVideoDots;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppItemKjhomeTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller is responsible for adding the root to a view
        // tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppItemKjhomeTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so root is this layout's LinearLayout root. Parent is
        // passed only so it can supply layout params.
        View root = inflater.inflate(R.layout.app_item_kjhome_top, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppItemKjhomeTopBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.home_banner;
            ImageCycleView home_banner = rootView.findViewById(id);
            if (home_banner == null) {
                break missingId;
            }

            id = R.id.homeBannerContainer;
            CardView homeBannerContainer = rootView.findViewById(id);
            if (homeBannerContainer == null) {
                break missingId;
            }

            id = R.id.home_menu_content;
            ViewPager home_menu_content = rootView.findViewById(id);
            if (home_menu_content == null) {
                break missingId;
            }

            id = R.id.home_menu_indicator;
            // Because of the import, this looks up the home.ti.banner DotsIndicator. A view of the
            // other DotsIndicator class under this id would fail the cast.
            DotsIndicator home_menu_indicator = rootView.findViewById(id);
            if (home_menu_indicator == null) {
                break missingId;
            }

            id = R.id.home_video;
            ViewPager2 home_video = rootView.findViewById(id);
            if (home_video == null) {
                break missingId;
            }

            id = R.id.viewBg;
            ImageView viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.viewBottomSpace;
            View viewBottomSpace = rootView.findViewById(id);
            if (viewBottomSpace == null) {
                break missingId;
            }

            id = R.id.viewMenuContainer;
            ConstraintLayout viewMenuContainer = rootView.findViewById(id);
            if (viewMenuContainer == null) {
                break missingId;
            }

            id = R.id.viewVideoContainer;
            ConstraintLayout viewVideoContainer = rootView.findViewById(id);
            if (viewVideoContainer == null) {
                break missingId;
            }

            id = R.id.viewVideoDots;
            // The last of ten lookups; reaching the return below means every one of them found a
            // view.
            com.vallenix.android.ui.DotsIndicator viewVideoDots = rootView.findViewById(id);
            if (viewVideoDots == null) {
                break missingId;
            }

            return new AppItemKjhomeTopBinding((LinearLayout) rootView, home_banner, homeBannerContainer,
                    home_menu_content, home_menu_indicator, home_video, viewBg, viewBottomSpace, viewMenuContainer,
                    viewVideoContainer, viewVideoDots);
        }
        // id still holds the lookup that failed. If home_video and viewBg were both missing, the
        // message would name home_video, since it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
