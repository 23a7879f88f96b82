/*
 * Shows a paged, pull-to-refresh list of columns and lets each row be opened or subscribed; type 0
 * lists all columns, any other type lists the user's own. Once the host activity is created,
 * initView reads the arguments and sets up the adapter, reloadFirstPage requests page 1, and
 * initListeners hooks item taps and the refresh layout's refresh and load-more callbacks. Every
 * load goes through loadColumnList, which fetches on an IO thread and applies the result on the
 * main thread. The page field is the shared cursor naming the page expected next, and responses
 * for any other page are dropped. Becoming visible again restarts from page 1.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.zhaojiao.video.PullRefreshHeader;
import com.vallenix.android.module.zhaojiao.video.R;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnDetailBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnListBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ColumnListAdapter;
import unnamed.CommonApiFactory;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadMoreListener;
import unnamed.Observable;
import unnamed.OnItemClickListener;
import unnamed.ProgressListener;
import unnamed.RefreshLayout;
import unnamed.SpCache;

/**
 * 专栏列表
 */
public class ColumnListFragment extends FbFragment {

    /**
     * Filled by ColumnListFragment_ViewBinding from R.id.viewSmartRefresh; it owns both the
     * pull-to-refresh header and the load-more footer.
     */
    @BindView
    public SmartRefreshLayout smartRefreshLayout;
    @BindView
    public RecyclerView viewContent;
    /**
     * Empty-state view, made visible only when page 1 comes back with no items.
     */
    @BindView
    public View viewNoData;
    @BindView
    public ImageView viewNoDataImg;

    /**
     * 0 selects the all-columns endpoint; any other value selects the user's own columns.
     */
    public int type;
    /**
     * Read from the arguments as an int; 0 means none was given, see initView.
     */
    public long examDirection;
    /**
     * Next page to request: reset to 1 on refresh and advanced after each accepted response.
     */
    public int page = 1;

    public ColumnListAdapter adapter;

    /**
     * Row whose subscribe button was tapped last; the subscribe response writes its status into
     * this row.
     */
    public int position;

    /**
     * The blocking progress dialog is shown only until the first accepted list response sets this
     * to false.
     */
    public boolean showLoading = true;

    /**
     * initView reads both values back from these arguments; examDirection is stored as an int and
     * widened to long when read.
     */
    public static ColumnListFragment newInstance(int type, int examDirection) {
        ColumnListFragment fragment = new ColumnListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("examDirection", examDirection);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjvideo_column_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because it creates the adapter that the first load's response
        // and initListeners both use.
        initView();

        reloadFirstPage();

        initListeners();
    }

    /**
     * Shows a progress dialog, asks the server to subscribe to the column with this id for the
     * current exam direction, and writes the returned status into the row at position.
     */
    public final void requestSubscribe(long id) {
        getDialogManager().showProgress(getActivity(), "");
        CommonApiFactory.getApi().subscribe(id, examDirection)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<Integer>>(this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        e.printStackTrace();
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<Integer> data) {
                        getDialogManager().dismissProgress();

                        // A reload may have cleared or shortened the list while the request was
                        // pending, so a row index past the end is skipped.
                        if (position >= adapter.items.size()) {
                            return;
                        }

                        adapter.items.get(position).subScribeStatus = data.getData();
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    public final void reloadFirstPage() {
        // Resetting page before the request makes any late reply for a later page fail the page
        // check in loadColumnList.
        page = 1;
        loadColumnList(examDirection, 1, type);
    }

    public final void initView() {
        type = getArguments().getInt("type");
        examDirection = getArguments().getInt("examDirection");
        // 参数中没有考试方向时，取宿主页面的
        if (examDirection == 0
                && getActivity() instanceof ColumnListActivity) {
            // Only a ColumnListActivity host supplies a fallback; under ColumnMineActivity, which
            // passes 0, the value stays 0.
            examDirection = ((ColumnListActivity) getActivity()).getColumnId();
        }
        smartRefreshLayout.setRefreshHeader(new PullRefreshHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()));
        smartRefreshLayout.setEnableLoadMore(true);
        adapter = new ColumnListAdapter(type);
        viewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        viewContent.setAdapter(adapter);
    }

    /**
     * The parameters shadow the fields: page here is what gets fetched, while the field page is
     * what the reply is checked against.
     */
    public final void loadColumnList(long examDirection, int page, int type) {
        UserTargetConfig userTargetConfig = SpCache.get(
                "sp_name_zhaojiao",
                "sp_zj_key_user_config",
                UserTargetConfig.class
        );
        // Without a stored user config there is no province id, so no request is sent.
        if (userTargetConfig == null) {
            return;
        }

        Observable<BaseRsp<ColumnListBean>> observable;
        if (type == 0) {
            observable = CommonApiFactory.getApi().fetchAllColumns(userTargetConfig.provinceId, examDirection, page);
        } else {
            observable = CommonApiFactory.getApi().fetchMyColumns(userTargetConfig.provinceId, examDirection, page);
        }
        if (showLoading) {
            getDialogManager().showProgress(getActivity(), "");
        }
        // Captured so the reply can be matched to the page it asked for.
        final int requestPage = page;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<ColumnListBean>>(this) {
                    @Override
                    public void dispatchError(Throwable e) {
                        super.dispatchError(e);
                        e.printStackTrace();
                        getDialogManager().dismissProgress();

                        // Both indicators are closed because the failed request may have come from
                        // either gesture.
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void handleData(BaseRsp<ColumnListBean> data) {
                        getDialogManager().dismissProgress();
                        // A response for a page other than the one now expected belongs to a
                        // superseded request and is dropped.
                        if (requestPage != ColumnListFragment.this.page) {
                            // For example, load-more asks for page 2, then a pull-to-refresh
                            // resets page to 1; when the page 2 reply arrives, 2 differs from 1
                            // and it is ignored.
                            return;
                        }
                        showLoading = false;
                        // Page 1 replaces the list rather than appending to it.
                        if (ColumnListFragment.this.page == 1) {
                            adapter.items.clear();
                        }
                        if (ColumnListFragment.this.page == 1 && (data.getData().total == null || data.getData().total.size() == 0)) {
                            viewNoData.setVisibility(View.VISIBLE);
                        } else {
                            viewNoData.setVisibility(View.GONE);
                        }
                        viewNoDataImg.setImageResource(R.drawable.zjvideo_bg_no_focus);
                        // Advanced before the items are appended, so after page 1 loads the field
                        // is 2 and the next load-more asks for page 2.
                        ColumnListFragment.this.page++;
                        if (data.getData().total != null) {
                            adapter.items.addAll(data.getData().total);
                        }
                        adapter.notifyDataSetChanged();
                        // When the server reports no next page, the footer is switched to its
                        // no-more-data state.
                        if (data.getData().hasNextPage) {
                            smartRefreshLayout.finishLoadMore();
                        } else {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    public final void initListeners() {
        // Opening a row launches its detail screen and logs the event labelled with the list's
        // category.
        adapter.openListener = new OnItemClickListener<ColumnDetailBean>() {
            @Override
            public void onItemClick(int position, ColumnDetailBean item, View v) {
                ColumnDetailActivity.launch(getContext(), item.id);
                EventLogger.logEventWithId(60020325L, "所属分类", type == 0 ? "全部专栏" : "我的收藏");
            }
        };
        adapter.subscribeListener = new OnItemClickListener<ColumnDetailBean>() {
            @Override
            public void onItemClick(int position, ColumnDetailBean item, View v) {
                // Remembered so the subscribe response knows which row to update.
                ColumnListFragment.this.position = position;
                requestSubscribe(item.id);
            }
        };
        smartRefreshLayout.setOnRefreshListener(new ProgressListener() {
            @Override
            public void onReady(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, which also makes any reply still pending
                // for a later page stale.
                ColumnListFragment.this.page = 1;
                loadColumnList(examDirection, page, type);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for whatever page the field currently names.
                loadColumnList(examDirection, page, type);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads from page 1 when the fragment is shown again, but only if it is already resumed.
        if (!hidden && isResumed()) {
            reloadFirstPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same reload when a pager makes this page visible, again only once the fragment is
        // resumed.
        if (isVisibleToUser && isResumed()) {
            reloadFirstPage();
        }
    }
}
