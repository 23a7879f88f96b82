/*
 * Base class for paged lecture lists with an optional category filter menu. When LectureConfig
 * enables filtering, onActivityCreated fetches categories into filterItems, headed by ALL_ITEM,
 * and the title bar's button opens a FilterMenuFragment built from them; picking a different
 * category resets offset and reloads. Subclasses implement loadData(boolean) and read offset,
 * selectedFilter and sourceType. This class calls loadData on first display, on pull-to-refresh
 * (with true), on load-more and on a filter change (with false). A pending load is cancelled when
 * either the refresh or load-more animation stops, and all requests are cancelled on destroy.
 */
package com.vallenix.truman.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.fragment.FilterMenuFragment;
import com.vallenix.truman.ui.bar.FilterBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.FilterCategoryApi;
import unnamed.LectureConfig;
import unnamed.LoaderConfig;
import unnamed.PayResultNotifier;

public abstract class LectureListBaseFragment extends BaseListFragment {
    /**
     * Id 0 stands for no filter. It is the default selectedFilter and, once the category request
     * finishes, the first entry of filterItems.
     */
    protected static IdName ALL_ITEM = new IdName(0, "全部");
    @ViewId(R.id.content_container)
    protected ViewGroup contentContainer;
    @ViewId(R.id.lecture_list_content)
    protected FrameLayout listContainer;
    private FilterMenuFragment filterMenu;
    @ViewId(R.id.title_bar)
    protected FilterBar filterBar;
    protected ArrayList<IdName> filterItems = new ArrayList();
    /**
     * Paging position that subclasses pass to their list API; it is reset to 0 whenever the list
     * should restart from the first page.
     */
    protected int offset = 0;
    /**
     * Set by subclasses (LectureMyFragment uses 0); it decides which analytics events the filter
     * menu logs.
     */
    protected int sourceType;
    private FilterCategoryApi loadTask;
    protected IdName selectedFilter = ALL_ITEM;
    /** Sends the app events (local broadcasts) that the home screen listens to. */
    protected final PayResultNotifier eventBus = PayResultNotifier.getInstance();

    private static FilterMenuFragment.FilterData toFilterData(IdName paramIdName) {
        return new FilterMenuFragment.FilterData(String.valueOf(paramIdName.getId()), paramIdName.getName());
    }

    /**
     * Parses the menu's string id back to an int, so "12" becomes 12. A non-numeric id becomes 0,
     * which then compares equal to ALL_ITEM in onFilterSelected.
     */
    private static IdName toIdName(FilterMenuFragment.FilterData paramFilterData) {
        IdName localIdName = new IdName(paramFilterData.name);
        int i = 0;
        try {
            i = Integer.valueOf(paramFilterData.getId());
        } catch (NumberFormatException localNumberFormatException) {
            // a non-numeric id keeps 0
        }
        localIdName.setId(i);
        return localIdName;
    }

    @Override
    protected final View inflateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.lecture_list_fragment, paramViewGroup, false);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        if (LectureConfig.getInstance().isFilterEnabled())
            filterBar.setListener(new FilterBar.Listener() {
                @Override
                public final void onBackClick() {
                    // Flips the right button's selected state and then always opens the menu; the
                    // menu's onDismiss clears the selection again.
                    if (filterBar.getRightImageBtn().isSelected()) {
                        filterBar.setRightBtnSelected(false);
                    } else {
                        filterBar.setRightBtnSelected(true);
                    }
                    showFilterMenu();
                }
            });
        else {
            filterBar.setRightAreaVisibility(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        if (LectureConfig.getInstance().isFilterEnabled()) {
            if (loadTask != null)
                loadTask.cancel();
            // On success, filterItems becomes ALL_ITEM followed by the fetched categories; on
            // failure it holds ALL_ITEM alone. Until either callback runs, filterItems is still
            // the empty initial list.
            loadTask = new FilterCategoryApi() {
                @Override
                protected final void onSuccess(Object paramObj) {
                    List list = (List) paramObj;
                    super.onSuccess(list);
                    filterItems.clear();
                    filterItems.add(ALL_ITEM);
                    filterItems.addAll(list);
                }

                @Override
                protected final void onFailed(ApiError paramApiError) {
                    super.onFailed(paramApiError);
                    filterItems.clear();
                    filterItems.add(ALL_ITEM);
                }
            };
            loadTask.call((FbActivity) getActivity());
        }
        // The first load starts at offset 0 and passes false because no pull-refresh is in
        // progress.
        offset = 0;
        boolean bool = false;
        loadData(bool);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        // Restarts from the first page. It passes true, which in LectureMyFragment skips
        // listView.setLoading.
        offset = 0;
        boolean bool = true;
        loadData(bool);
    }

    @Override
    public final void onLoadMore() {
        // Keeps the current offset, so the next page continues after the items already loaded.
        super.onLoadMore();
        boolean bool = false;
        loadData(bool);
    }

    @Override
    protected final void stopLoadMoreAnimation() {
        super.stopLoadMoreAnimation();
        cancelPendingLoad();
    }

    @Override
    protected final void stopRefreshAnimation() {
        super.stopRefreshAnimation();
        cancelPendingLoad();
    }

    protected abstract void loadData(boolean paramBoolean);

    protected void showFilterMenu() {
        // sourceType 0 and 1 log different events; any other value logs nothing.
        if (sourceType == 0)
            Analytics.getInstance().logEvent(getActivity(), "fb_lecture_mine_page_filter_show");
        else if (sourceType == 1)
            Analytics.getInstance().logEvent(getActivity(), "fb_lecture_tab_filter_show");
        // Converts each IdName in filterItems to FilterData and passes the current selection as
        // well, so the menu receives both the options and the chosen entry.
        LoaderConfig localLoaderConfig = loaderConfig;
        ArrayList localArrayList1 = filterItems;
        ArrayList localArrayList2 = new ArrayList();
        Iterator localIterator = localArrayList1.iterator();
        while (localIterator.hasNext()) {
            IdName localIdName = (IdName) localIterator.next();
            localArrayList2.add(toFilterData(localIdName));
        }
        filterMenu = localLoaderConfig.showFragment(
            FilterMenuFragment.class, FilterMenuFragment.newArguments(
                localArrayList2, toFilterData(selectedFilter)));
        // The listener is attached only after showFragment returns, so the menu cannot report a
        // selection before this assignment.
        filterMenu.listener = new FilterMenuFragment.FilterMenuListener() {
            @Override
            public final void onDismiss() {
                filterBar.setRightBtnSelected(false);
                hideFilterMenu();
            }

            @Override
            public final void onFilterSelected(FilterMenuFragment.FilterData paramFilterData) {
                if (sourceType == 1)
                    Analytics.getInstance().logEvent(getActivity(), "fb_lecture_tab_filter_open_item");
                filterBar.setRightBtnSelected(false);
                IdName localIdName = selectedFilter;
                selectedFilter = toIdName(paramFilterData);
                // Choosing the already selected category only scrolls the list to the top and
                // closes the menu, without reloading. Otherwise an id whose text starts with the
                // ALL_ITEM id resets the bar text to its default label, and any other id shows the
                // category name, before a reload from offset 0.
                if (localIdName.getId() == selectedFilter.getId()) {
                    listView.setSelection(0);
                    onDismiss();
                } else {
                    if (paramFilterData.getId().startsWith(String.valueOf(ALL_ITEM.getId())))
                        filterBar.setRightText("筛选");
                    else
                        filterBar.setRightText(paramFilterData.getName());
                    offset = 0;
                    boolean bool = false;
                    loadData(bool);
                    onDismiss();
                }
            }
        };
    }

    /**
     * Closes the menu through the same loaderConfig that showed it.
     */
    protected void hideFilterMenu() {
        loaderConfig.dismissFragment(FilterMenuFragment.class);
    }

    /**
     * Cancels both the list load and the category request; it runs from onDestroy.
     */
    protected void cancelRequests() {
        cancelPendingLoad();
        if (loadTask != null)
            loadTask.cancel();
    }

    /**
     * Stops the list's loading state; subclasses extend this to cancel their own page request.
     */
    protected void cancelPendingLoad() {
        stopLoading();
    }

    /**
     * The empty tip is placed in listContainer; LectureMyFragment shows it when a load leaves no
     * data and hides it otherwise.
     */
    protected final void showEmpty() {
        DensityUtils.showEmptyTip(listContainer, "暂无此类课程，请看看其他课程吧");
    }

    protected final void hideEmpty() {
        DensityUtils.hideEmptyTip(listContainer);
    }
}
