/*
 * Switches the home header between an expanded look and a collapsed look as the app bar scrolls.
 * On each app bar change, onDependentViewChanged updates the highest top seen so far and looks up
 * the header views from the parent once. It then compares how far the bar has moved up against the
 * height that can scroll away. Past that point it applies the collapsed styling; otherwise it
 * restores the expanded styling. A stored preference flag decides, in both states, whether the
 * animated "more" hint stays visible.
 */
package com.vallenix.android.module.home.zj.zjhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.theme.ThemePlugin;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.AppBarUtils;
import unnamed.SpCache;
import unnamed.ThemeManager;

public class TrackerBehavior extends CoordinatorLayout.Behavior<View> {
    public View homeTabLayoutContainer;
    public TabLayout tabLayout;
    public View viewTopShadow;
    public View viewSearchDes;
    public View viewMoreDes;
    public SVGAImageView viewMoreAnim;
    public SVGAImageView viewMoreDesAnim;
    public View viewContainer;
    /**
     * Highest app bar top seen so far. It starts at 0 and only grows, so it acts as the expanded
     * resting position from which scroll distance is measured.
     */
    public int maxTop = 0;

    public TrackerBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Matching only AppBarLayout makes CoordinatorLayout call onDependentViewChanged whenever
        // the app bar is laid out or moves.
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The bar's top falls as it collapses, so the largest top is the expanded position. For
        // example, tops of 0 and then -120 keep maxTop at 0 and give a scroll distance of 120.
        maxTop = Math.max(dependency.getTop(),maxTop);

        // Each view is found once and cached. A lookup that finds nothing leaves the field null,
        // so it is retried on the next change.
        if (homeTabLayoutContainer == null) {
            homeTabLayoutContainer = parent.findViewById(R.id.home_tab_layout_container);
        }
        if (tabLayout == null) {
            tabLayout = parent.findViewById(R.id.home_tab_layout);
        }
        if (viewTopShadow == null) {
            viewTopShadow = parent.findViewById(R.id.viewTopShadow);
        }
        if (viewMoreDes == null) {
            viewMoreDes = parent.findViewById(R.id.viewMoreDes);
        }
        if (viewSearchDes == null) {
            viewSearchDes = parent.findViewById(R.id.viewSearchDes);
        }
        if (viewMoreAnim == null) {
            viewMoreAnim = parent.findViewById(R.id.viewMoreAnim);
        }
        if (viewMoreDesAnim == null) {
            viewMoreDesAnim = parent.findViewById(R.id.viewMoreDesAnim);
        }
        if (viewContainer == null) {
            viewContainer = parent.findViewById(R.id.viewContainer);
        }
        // The threshold is the part of the bar that can scroll out: bar height minus tab container
        // height minus status bar height. For example, 600 - 100 - 60 = 440, so once the bar has
        // moved up 440 px or more from maxTop, the collapsed styling applies.
        if (maxTop - dependency.getTop() >= dependency.getHeight() - homeTabLayoutContainer.getHeight() - AppBarUtils.getStatusBarHeight(child.getContext())) {
            dependency.setBackgroundColor(child.getContext().getResources().getColor(R.color.fbui_bg_tab));
            tabLayout.setTabTextColors(child.getContext().getResources().getColor(R.color.fbui_color_tab_normal_typ2)
                    ,child.getContext().getResources().getColor(R.color.fbui_color_tab_select_typ2));
            tabLayout.setSelectedTabIndicatorColor(child.getContext().getResources().getColor(R.color.fbui_color_tab_indicator_typ2));
            viewSearchDes.setVisibility(View.VISIBLE);
            viewMoreDes.setVisibility(View.VISIBLE);
            // The flag defaults to false. While it is false, the hint animation for the current
            // state is shown; once it is true, both animations are stopped.
            if (!SpCache.getBoolean("sp_name_zhaojiao","sp_zj_key_more_item_click",false)) {
                viewMoreDesAnim.setVisibility(View.VISIBLE);
            } else {
                viewMoreDesAnim.setVisibility(View.GONE);
                viewMoreAnim.stopAnimation();
                viewMoreDesAnim.stopAnimation();
            }
            // In the collapsed state, the expanded-state animation is always hidden, so at most
            // one of the two animation views shows.
            viewMoreAnim.setVisibility(View.GONE);
            viewContainer.setVisibility(View.INVISIBLE);
            // The top shadow appears only when the header is collapsed and the night theme is not
            // active.
            if (ThemeManager.getInstance().getThemePlugin().getTheme() == ThemePlugin.THEME.NIGHT) {
                viewTopShadow.setVisibility(View.GONE);
            } else {
                viewTopShadow.setVisibility(View.VISIBLE);
            }
        } else {
            // Expanded styling: drawable background, default tab and indicator colors, description
            // views and shadow hidden, and the container visible again.
            dependency.setBackgroundResource(R.drawable.home_bg_top_part1);
            tabLayout.setTabTextColors(child.getContext().getResources().getColor(R.color.fbui_color_tab_normal)
                    ,child.getContext().getResources().getColor(R.color.fbui_color_tab_select));
            tabLayout.setSelectedTabIndicatorColor(child.getContext().getResources().getColor(R.color.fbui_color_tab_indicator));
            viewTopShadow.setVisibility(View.GONE);
            viewSearchDes.setVisibility(View.GONE);
            viewMoreDes.setVisibility(View.GONE);
            if (!SpCache.getBoolean("sp_name_zhaojiao","sp_zj_key_more_item_click",false)) {
                viewMoreAnim.setVisibility(View.VISIBLE);
            } else {
                viewMoreAnim.setVisibility(View.GONE);
                viewMoreAnim.stopAnimation();
                viewMoreDesAnim.stopAnimation();
            }
            viewMoreDesAnim.setVisibility(View.GONE);
            viewContainer.setVisibility(View.VISIBLE);
        }
        return true;
    }


}
