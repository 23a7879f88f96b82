package com.vallenix.android.home.moment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoveryViewModel;
import unnamed.TabPagerAdapter;

/**
 * The discovery page: tabs of feeds in a pager under an app bar. A subclass loads the tabs
 * ({@link #loadTabs}), makes their pages ({@link #createPagerAdapter}) and picks the tab to open
 * ({@link #findTabIndex}); this page shows them, reports tab changes to {@link #onTabSelected}, and
 * shows loading and a retry on error.
 */
public abstract class DiscoveryFragment extends FbFragment {

    /** An activity that says which discovery tab to open first (-1 for none). */
    public interface TabIdProvider {
        int getDiscoveryTabId();

        default int getDefaultTabId() {
            return getDiscoveryTabId();
        }
    }

    public List<TabInfo> tabs = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public FbViewPager viewPager;
    public AppBarLayout appBarLayout;
    public TabLayout tabLayout;
    public DiscoveryViewModel viewModel;

    private ProgressBar loadingView;
    private TextView errorView;
    private int selectedPosition = -1;

    public abstract void loadTabs(int defaultTabId);

    public abstract TabPagerAdapter createPagerAdapter(@NonNull List<TabInfo> tabs);

    /** The page's view model; none by default. */
    public DiscoveryViewModel createDiscoveryViewModel() {
        return null;
    }

    /** The index of the tab with this id; -1 when there is none. */
    public int findTabIndex(Activity activity, List<TabInfo> tabs, int defaultTabId) {
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (tabInfo != null && tabInfo.getId() == defaultTabId) {
                return i;
            }
        }
        return -1;
    }

    /** A tab was selected or left. */
    public void onTabSelected(int position, boolean selected) {
    }

    /** Updates the discovery badge of the home tab; nothing to update by default. */
    public void updateDiscoverBadge() {
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        appBarLayout = new AppBarLayout(context);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        appBarLayout.addView(tabLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(appBarLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        viewPager = new FbViewPager(context);
        viewPager.setId(View.generateViewId());
        content.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        content.addView(loadingView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText(R.string.shared_a_discovery_load_error);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(v -> {
            errorView.setVisibility(View.GONE);
            setLoading(true);
            loadTabs(-1);
        });
        content.addView(errorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changeSelection(position);
            }
        });
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = createDiscoveryViewModel();
        setLoading(true);
        loadTabs(-1);
        updateDiscoverBadge();
    }

    /** Puts the current tabs into the pager. */
    public void updateTabs() {
        pagerAdapter = createPagerAdapter(tabs);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        selectedPosition = -1;
    }

    /** Opens the tab at this position (the first when it is -1). */
    public void selectTab(View root, int position) {
        if (viewPager == null || tabs.isEmpty()) {
            return;
        }
        int target = position < 0 ? 0 : Math.min(position, tabs.size() - 1);
        viewPager.setCurrentItem(target, false);
        changeSelection(target);
    }

    private void changeSelection(int position) {
        if (position == selectedPosition) {
            return;
        }
        if (selectedPosition >= 0) {
            onTabSelected(selectedPosition, false);
        }
        selectedPosition = position;
        onTabSelected(position, true);
    }

    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (loading && errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The tabs could not be loaded: a tap on the message tries again. */
    public void showLoadError() {
        setLoading(false);
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }
}
