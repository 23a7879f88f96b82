/*
 * Discovery screen whose tabs are each backed by a child fragment in a HomeTabPagerAdapter.
 * loadTabs fetches the tab list off the main thread, may put a promoted tab built from the user's
 * saved target config first, keeps only known ids and selects a default tab on the main thread. A
 * TargetChangedEvent marks the tabs stale, and the next time the fragment is shown while resumed
 * it clears the pager and reloads. Tab changes are forwarded to feed fragments and make ad pages
 * load.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home.discovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.home.moment.DiscoveryFragment;
import com.vallenix.android.home.moment.TabInfo;
import com.vallenix.android.module.zhaojiao.zjmoment.home.ZJAdvertFragment;
import com.vallenix.android.moment.home.feed.RecommendFragment;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AsyncRunner;
import unnamed.BaseObserver;
import unnamed.CancelHandle;
import unnamed.DiscoveryViewModel;
import unnamed.EventLogger;
import unnamed.HomeTabPagerAdapter;
import io.reactivex.schedulers.Schedulers;
import unnamed.QrCodeApi;
import unnamed.RxEventBus;
import unnamed.SpCache;
import unnamed.TabPagerAdapter;
import unnamed.TargetChangedEvent;
import unnamed.UrlUtils;
import androidx.lifecycle.ViewModelProvider;
import unnamed.ZJDiscoveryViewModel;

public class ZJDiscoveryFragment extends DiscoveryFragment {

    /**
     * Set by the TargetChangedEvent subscription and cleared once onHiddenChanged has reloaded the
     * tabs.
     */
    public boolean needsReload;
    @Nullable
    public CancelHandle subscription;


    @Override
    public DiscoveryViewModel createDiscoveryViewModel() {
        // Returns null when not attached. Otherwise the view model is scoped to the activity, so
        // updateDiscoverBadge gets this same instance.
        if (getActivity() == null) {
            return null;
        }
        return new ViewModelProvider(getActivity()).get(ZJDiscoveryViewModel.class);
    }


    @Override
    public int findTabIndex(Activity activity, List<TabInfo> tabs, int defaultTabId) {
        // A -1 id is resolved first from the activity's TabIdProvider, then falls back to id 2.
        // For example, with -1, a plain activity and tab ids [6, 0, 2], the id becomes 2 and index
        // 2 is returned. A result of -1 means no tab has that id.
        if (defaultTabId == -1 && activity instanceof TabIdProvider) {
            defaultTabId = ((TabIdProvider) activity).getDefaultTabId();
        }
        if (defaultTabId == -1) {
            defaultTabId = 2;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = tabs.get(i);
            if (tabInfo != null && tabInfo.getId() == defaultTabId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onTabSelected(int position, boolean selected) {
        FbFragment fragment = (FbFragment) pagerAdapter.getFragment(viewPager, position);
        if(fragment instanceof RecommendFragment){
            if(selected){
                ((RecommendFragment)fragment).onSelected();
            }else{
                ((RecommendFragment)fragment).onUnselected();
            }
        }
        // This branch runs on both selection and unselection, so it reloads the page and collapses
        // the app bar each time.
        if (fragment instanceof ZJAdvertFragment) {
            ZJAdvertFragment zjAdvertFragment = (ZJAdvertFragment)fragment;
            zjAdvertFragment.loadUrl();
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void loadTabs(int defaultTabId) {
        // Read on the calling thread before the async work starts; a null config means no promoted
        // tab is fetched.
        final UserTargetConfig config = (UserTargetConfig) SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        AsyncRunner.run(() -> {
            List<TabInfo> tabInfoList = AsyncRunner.get(UrlUtils.build("/recommend/tablist"), null,
                    TabInfo.class);
            if (config != null) {
                // This call runs synchronously inside the background task. Only the first topic is
                // used, and it becomes tab id 6, placed first in the list.
                List<ZJRecommendBean> rs = QrCodeApi.getInstance().getRecommendTopics(config.examDirect, 2)
                        .execute().getData();
                if (rs != null && rs.size() > 0) {
                    TabInfo extraTab = new TabInfo();
                    extraTab.setId(6);
                    extraTab.setName(rs.get(0).topic);
                    extraTab.url = rs.get(0).url;
                    // If the tab list came back null, the promoted tab is dropped.
                    if (tabInfoList != null) {
                        tabInfoList.add(0, extraTab);
                    }
                }
            }
            return tabInfoList;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<TabInfo>>() {

                    @Override
                    public void onNext(List<TabInfo> result) {
                        super.onNext(result);

                        // Replaces tabs with a fresh list holding only tabs whose id is 0 through
                        // 6. The default index is looked up in this filtered list, and updateTabs
                        // runs before selectTab.
                        tabs = new ArrayList<>();
                        for (TabInfo tabInfo : result) {
                            if (tabInfo.getId() == 0
                                    || tabInfo.getId() == 1
                                    || tabInfo.getId() == 5
                                    || tabInfo.getId() == 2
                                    || tabInfo.getId() == 3
                                    || tabInfo.getId() == 4
                                    || tabInfo.getId() == 6) {
                                tabs.add(tabInfo);
                            }
                        }
                        int selectPosition = findTabIndex(getActivity(), tabs, defaultTabId);
                        updateTabs();

                        selectTab(getView(), selectPosition);
                        setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showLoadError();
                    }
                });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Any subscription left from an earlier onActivityCreated is disposed first, so only one
        // listener sets needsReload.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = RxEventBus.getInstance().observe(TargetChangedEvent.class).subscribe(event -> {
            needsReload = true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 4001 go to the pager adapter's onActivityResult2 instead of
        // the base handler. If there is no adapter yet, they are dropped.
        if (requestCode == 4001) {
            if (pagerAdapter != null) {
                pagerAdapter.onActivityResult2(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is shown, resumed and flagged. An empty adapter is set
        // first so the old tab fragments are cleared while loadTabs runs, and -1 lets findTabIndex
        // choose the default tab.
        if (!hidden && isResumed() && needsReload) {
            viewPager.setAdapter(new HomeTabPagerAdapter(getChildFragmentManager(), new ArrayList<>()));
            loadTabs(-1);
            needsReload = false;
        }
    }

    @Override
    public TabPagerAdapter createPagerAdapter(@NonNull List<TabInfo> tabs) {
        return new HomeTabPagerAdapter(getChildFragmentManager(), tabs);
    }

    @Override
    public void updateDiscoverBadge() {
        if (getActivity() == null) {
            return;
        }

        // The first event is logged on every call. The second is logged only when the shared view
        // model holds a discover notification count above 0.
        EventLogger.logEventWithId(30020015L);
        DiscoveryViewModel viewModel = new ViewModelProvider(getActivity()).get(ZJDiscoveryViewModel.class);
        if (viewModel.getNotificationCountLiveData() != null
                && viewModel.getNotificationCountLiveData().getValue() != null
                && viewModel.getNotificationCountLiveData().getValue().getDiscoverNotificationCount() > 0) {
            EventLogger.logEventWithId(30040116L);
        }
    }
}
