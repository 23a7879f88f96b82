/*
 * Gathers the forty-two fields of the moment_user_home_activity layout, a tree rooted at a
 * CoordinatorLayout, into one object of final references. The inflate overloads create the tree
 * from the layout and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * resolves forty children by ID in a fixed order and fills coordinator from the root itself. It
 * then passes everything to the constructor by position. The first ID that resolves to null stops
 * the walk and becomes the subject of a NullPointerException, so each call reports at most one
 * missing view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.ui.FollowButton;
import com.vallenix.android.moment.ui.expandable.HorizontalExpandableTextView;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joooonho.SelectableRoundedImageView;

import unnamed.ViewBinding2;

public final class MomentUserHomeActivityBinding implements ViewBinding2 {
    /**
     * Root passed to bind; coordinator below holds the same object.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final SelectableRoundedImageView avatar;

    @NonNull
    public final ImageView avatarBg;

    @NonNull
    public final ImageView backInTab;

    @NonNull
    public final FloatingActionButton create;

    /**
     * Filled by casting the root rather than by an ID lookup, so it can never differ from
     * rootView.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView fanNotify;

    @NonNull
    public final TextView fansCount;

    @NonNull
    public final ConstraintLayout fansFollowContainer;

    @NonNull
    public final FollowButton followButton;

    @NonNull
    public final TextView followCount;

    @NonNull
    public final TextView followLabel;

    @NonNull
    public final TextView fun;

    @NonNull
    public final ImageView goAuth;

    /**
     * Typed as the TabLayout from com.vallenix.android.ui.tablayout, so the view with
     * home_tab_layout must be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final ConstraintLayout homeTabLayoutContainer;

    @NonNull
    public final ViewPager homeViewPager;

    @NonNull
    public final TextView name;

    /**
     * Each view in the one2one group, and in the question and teacherEpisode groups below, is
     * required on its own: removing any one of them from the layout makes bind throw instead of
     * leaving that field unset.
     */
    @NonNull
    public final ImageView one2oneAuthIcon;

    @NonNull
    public final TextView one2oneAuthText;

    @NonNull
    public final ImageView one2oneDescIcon;

    /**
     * The view with one2one_desc_text must be a HorizontalExpandableTextView, not a plain
     * TextView, or bind's assignment throws ClassCastException.
     */
    @NonNull
    public final HorizontalExpandableTextView one2oneDescText;

    @NonNull
    public final ConstraintLayout one2oneEnterContainer;

    @NonNull
    public final TextView one2oneReservation;

    @NonNull
    public final View one2oneTopDivider;

    @NonNull
    public final ImageView questionAuthIcon;

    @NonNull
    public final TextView questionAuthText;

    @NonNull
    public final ImageView questionDescIcon;

    @NonNull
    public final TextView questionDescText;

    @NonNull
    public final ConstraintLayout questionEnterContainer;

    @NonNull
    public final TextView questionPrice;

    @NonNull
    public final View questionTopDivider;

    @NonNull
    public final ConstraintLayout stickyHeader;

    @NonNull
    public final View tabDivider;

    @NonNull
    public final TextView teacherEpisode;

    @NonNull
    public final ConstraintLayout teacherEpisodeContainer;

    @NonNull
    public final View teacherEpisodeDivider;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so it
     * shows no items until a caller configures it.
     */
    @NonNull
    public final RecyclerView userAuthListView;

    @NonNull
    public final ImageView vipIcon;

    @NonNull
    public final ImageView vipIconLand;

    /**
     * Parameter order follows bind's call, not the field declarations: coordinator comes after
     * goAuth, between the header views and homeTabLayout. Many parameters share ImageView,
     * TextView or View, so a swapped pair still compiles and silently binds the wrong view to a
     * field.
     */
    public MomentUserHomeActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appbarLayout, @NonNull SelectableRoundedImageView avatar,
            @NonNull ImageView avatarBg, @NonNull ImageView backInTab,
            @NonNull FloatingActionButton create, @NonNull ImageView fanNotify,
            @NonNull TextView fansCount, @NonNull ConstraintLayout fansFollowContainer,
            @NonNull FollowButton followButton, @NonNull TextView followCount,
            @NonNull TextView followLabel, @NonNull TextView fun, @NonNull ImageView goAuth,
            @NonNull CoordinatorLayout coordinator, @NonNull TabLayout homeTabLayout,
            @NonNull ConstraintLayout homeTabLayoutContainer,
            @NonNull ViewPager homeViewPager, @NonNull TextView name,
            @NonNull ImageView one2oneAuthIcon, @NonNull TextView one2oneAuthText,
            @NonNull ImageView one2oneDescIcon,
            @NonNull HorizontalExpandableTextView one2oneDescText,
            @NonNull ConstraintLayout one2oneEnterContainer,
            @NonNull TextView one2oneReservation, @NonNull View one2oneTopDivider,
            @NonNull ImageView questionAuthIcon, @NonNull TextView questionAuthText,
            @NonNull ImageView questionDescIcon, @NonNull TextView questionDescText,
            @NonNull ConstraintLayout questionEnterContainer,
            @NonNull TextView questionPrice, @NonNull View questionTopDivider,
            @NonNull ConstraintLayout stickyHeader, @NonNull View tabDivider,
            @NonNull TextView teacherEpisode,
            @NonNull ConstraintLayout teacherEpisodeContainer,
            @NonNull View teacherEpisodeDivider, @NonNull TitleBar titleBar,
            @NonNull RecyclerView userAuthListView, @NonNull ImageView vipIcon,
            @NonNull ImageView vipIconLand) {
        // Each parameter is assigned to the field of the same name, so the gap between parameter
        // order and field order has no effect here.
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.backInTab = backInTab;
        this.create = create;
        this.coordinator = coordinator;
        this.fanNotify = fanNotify;
        this.fansCount = fansCount;
        this.fansFollowContainer = fansFollowContainer;
        this.followButton = followButton;
        this.followCount = followCount;
        this.followLabel = followLabel;
        this.fun = fun;
        this.goAuth = goAuth;
        this.homeTabLayout = homeTabLayout;
        this.homeTabLayoutContainer = homeTabLayoutContainer;
        this.homeViewPager = homeViewPager;
        this.name = name;
        this.one2oneAuthIcon = one2oneAuthIcon;
        this.one2oneAuthText = one2oneAuthText;
        this.one2oneDescIcon = one2oneDescIcon;
        this.one2oneDescText = one2oneDescText;
        this.one2oneEnterContainer = one2oneEnterContainer;
        this.one2oneReservation = one2oneReservation;
        this.one2oneTopDivider = one2oneTopDivider;
        this.questionAuthIcon = questionAuthIcon;
        this.questionAuthText = questionAuthText;
        this.questionDescIcon = questionDescIcon;
        this.questionDescText = questionDescText;
        this.questionEnterContainer = questionEnterContainer;
        this.questionPrice = questionPrice;
        this.questionTopDivider = questionTopDivider;
        this.stickyHeader = stickyHeader;
        this.tabDivider = tabDivider;
        this.teacherEpisode = teacherEpisode;
        this.teacherEpisodeContainer = teacherEpisodeContainer;
        this.teacherEpisodeDivider = teacherEpisodeDivider;
        this.titleBar = titleBar;
        this.userAuthListView = userAuthListView;
        this.vipIcon = vipIcon;
        this.vipIconLand = vipIconLand;
    }

    /**
     * Returns the CoordinatorLayout root, which is also the object stored in coordinator.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root is not attached and gets no layout params from a container.
     */
    @NonNull
    public static MomentUserHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent, because parent.addView is called without a
     * check.
     */
    @NonNull
    public static MomentUserHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attachment is wanted and attaches explicitly below, so bind
        // always receives the layout root rather than the parent that inflating with true would
        // return.
        View root = inflater.inflate(R.layout.moment_user_home_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a CoordinatorLayout, because it is cast once partway through and again when
     * the binding is built.
     */
    @NonNull
    public static MomentUserHomeActivityBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so a break from this labeled block
        // leaves it pointing at the first missing view, and the lookups after it are skipped.
        missingId: {
            id = R.id.appbar_layout;
            // findViewById is generic, so the cast to each declared type happens at the
            // assignment; a view with the right ID but the wrong class throws ClassCastException
            // here, not the missing-view exception.
            AppBarLayout appbarLayout = rootView.findViewById(id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.avatar;
            SelectableRoundedImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_bg;
            ImageView avatarBg = rootView.findViewById(id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.back_in_tab;
            ImageView backInTab = rootView.findViewById(id);
            if (backInTab == null) {
                break missingId;
            }

            id = R.id.create;
            FloatingActionButton create = rootView.findViewById(id);
            if (create == null) {
                break missingId;
            }

            id = R.id.fan_notify;
            ImageView fanNotify = rootView.findViewById(id);
            if (fanNotify == null) {
                break missingId;
            }

            id = R.id.fans_count;
            TextView fansCount = rootView.findViewById(id);
            if (fansCount == null) {
                break missingId;
            }

            id = R.id.fans_follow_container;
            ConstraintLayout fansFollowContainer = rootView.findViewById(id);
            if (fansFollowContainer == null) {
                break missingId;
            }

            id = R.id.follow_button;
            FollowButton followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.follow_count;
            TextView followCount = rootView.findViewById(id);
            if (followCount == null) {
                break missingId;
            }

            // This ID is spelled followLabel, in camel case unlike its snake_case neighbours, so
            // the layout must declare exactly that name.
            id = R.id.followLabel;
            TextView followLabel = rootView.findViewById(id);
            if (followLabel == null) {
                break missingId;
            }

            id = R.id.fun;
            TextView fun = rootView.findViewById(id);
            if (fun == null) {
                break missingId;
            }

            id = R.id.go_auth;
            ImageView goAuth = rootView.findViewById(id);
            if (goAuth == null) {
                break missingId;
            }

            // Cast only after the first thirteen lookups, appbar_layout through go_auth, succeed;
            // a root of another type fails here with ClassCastException once all of those are
            // present.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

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

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The seven one2one lookups run in field order, so if several are missing, only the
            // earliest absent one is named.
            id = R.id.one2one_auth_icon;
            ImageView one2oneAuthIcon = rootView.findViewById(id);
            if (one2oneAuthIcon == null) {
                break missingId;
            }

            id = R.id.one2one_auth_text;
            TextView one2oneAuthText = rootView.findViewById(id);
            if (one2oneAuthText == null) {
                break missingId;
            }

            id = R.id.one2one_desc_icon;
            ImageView one2oneDescIcon = rootView.findViewById(id);
            if (one2oneDescIcon == null) {
                break missingId;
            }

            id = R.id.one2one_desc_text;
            HorizontalExpandableTextView one2oneDescText = rootView.findViewById(id);
            if (one2oneDescText == null) {
                break missingId;
            }

            id = R.id.one2one_enter_container;
            ConstraintLayout one2oneEnterContainer = rootView.findViewById(id);
            if (one2oneEnterContainer == null) {
                break missingId;
            }

            id = R.id.one2one_reservation;
            TextView one2oneReservation = rootView.findViewById(id);
            if (one2oneReservation == null) {
                break missingId;
            }

            id = R.id.one2one_top_divider;
            View one2oneTopDivider = rootView.findViewById(id);
            if (one2oneTopDivider == null) {
                break missingId;
            }

            id = R.id.question_auth_icon;
            ImageView questionAuthIcon = rootView.findViewById(id);
            if (questionAuthIcon == null) {
                break missingId;
            }

            id = R.id.question_auth_text;
            TextView questionAuthText = rootView.findViewById(id);
            if (questionAuthText == null) {
                break missingId;
            }

            id = R.id.question_desc_icon;
            ImageView questionDescIcon = rootView.findViewById(id);
            if (questionDescIcon == null) {
                break missingId;
            }

            id = R.id.question_desc_text;
            TextView questionDescText = rootView.findViewById(id);
            if (questionDescText == null) {
                break missingId;
            }

            id = R.id.question_enter_container;
            ConstraintLayout questionEnterContainer = rootView.findViewById(id);
            if (questionEnterContainer == null) {
                break missingId;
            }

            id = R.id.question_price;
            TextView questionPrice = rootView.findViewById(id);
            if (questionPrice == null) {
                break missingId;
            }

            id = R.id.question_top_divider;
            View questionTopDivider = rootView.findViewById(id);
            if (questionTopDivider == null) {
                break missingId;
            }

            id = R.id.sticky_header;
            ConstraintLayout stickyHeader = rootView.findViewById(id);
            if (stickyHeader == null) {
                break missingId;
            }

            id = R.id.tab_divider;
            View tabDivider = rootView.findViewById(id);
            if (tabDivider == null) {
                break missingId;
            }

            id = R.id.teacher_episode;
            TextView teacherEpisode = rootView.findViewById(id);
            if (teacherEpisode == null) {
                break missingId;
            }

            id = R.id.teacher_episode_container;
            ConstraintLayout teacherEpisodeContainer = rootView.findViewById(id);
            if (teacherEpisodeContainer == null) {
                break missingId;
            }

            id = R.id.teacher_episode_divider;
            View teacherEpisodeDivider = rootView.findViewById(id);
            if (teacherEpisodeDivider == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.user_auth_list_view;
            RecyclerView userAuthListView = rootView.findViewById(id);
            if (userAuthListView == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = rootView.findViewById(id);
            if (vipIcon == null) {
                break missingId;
            }

            // vip_icon_land is the last lookup, so reaching the constructor call means all forty
            // IDs were found.
            id = R.id.vip_icon_land;
            ImageView vipIconLand = rootView.findViewById(id);
            if (vipIconLand == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, with coordinator after goAuth; this cast
            // repeats the one that filled coordinator, so both fields get the same root.
            return new MomentUserHomeActivityBinding((CoordinatorLayout) rootView, appbarLayout,
                avatar, avatarBg, backInTab, create, fanNotify, fansCount, fansFollowContainer,
                followButton, followCount, followLabel, fun, goAuth, coordinator, homeTabLayout,
                homeTabLayoutContainer, homeViewPager, name, one2oneAuthIcon, one2oneAuthText,
                one2oneDescIcon, one2oneDescText, one2oneEnterContainer, one2oneReservation,
                one2oneTopDivider, questionAuthIcon, questionAuthText, questionDescIcon,
                questionDescText, questionEnterContainer, questionPrice, questionTopDivider,
                stickyHeader, tabDivider, teacherEpisode, teacherEpisodeContainer,
                teacherEpisodeDivider, titleBar, userAuthListView, vipIcon, vipIconLand);
        }
        // Reached only through a break. For example, if the layout lacks tab_divider but has every
        // view before it, id equals R.id.tab_divider and the message ends with ":id/tab_divider".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
