/*
 * Shows one material's detail as a list of sections with five tabs above it that track and control
 * the scroll position. List position i corresponds to tab i, so scrolling highlights the tab of
 * the top visible item and tapping a tab scrolls its item to the top. A single scrollSuppressed
 * flag, shared by the scroll listener, the tab clicks and updateTabs, keeps a tapped tab selected
 * while the resulting scroll settles. The detail loads first, and its material and essay ids then
 * start two separate article loads that fill the same adapter.
 */
package com.vallenix.android.zjmaterial.ui.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjmaterial.R;
import com.vallenix.android.zjmaterial.ui.detail.data.ArticleBean;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialDetailBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.MaterialApi;
import unnamed.MaterialDetailAdapter;
import unnamed.WebAppClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route({"/zjmaterial/detail"})
public class ZJMaterialDetailActivity extends BaseActivity {

    @BindView
    public RecyclerView viewContent;

    @BindView
    public TextView viewDetailTitle;

    @BindView
    public View viewTab1;

    @BindView
    public TextView viewTitle1;

    @BindView
    public View viewLocation1;

    @BindView
    public View viewTab2;

    @BindView
    public TextView viewTitle2;

    @BindView
    public View viewLocation2;

    @BindView
    public View viewTab3;

    @BindView
    public TextView viewTitle3;

    @BindView
    public View viewLocation3;

    @BindView
    public View viewTab4;

    @BindView
    public TextView viewTitle4;

    @BindView
    public View viewLocation4;

    @BindView
    public View viewTab5;

    @BindView
    public TextView viewTitle5;

    @BindView
    public View viewLocation5;

    @BindView
    public View viewBack;

    @BindView
    public FloatingAudioView floatingAudioView;

    @RequestParam
    public long id;

    @RequestParam
    public String tikuPrefix;

    public FloatingAudioViewManager audioViewManager;

    // viewTabs, viewLocations and viewTitles are parallel arrays of five, filled in initViews;
    // index i of each belongs to the same tab.
    public View[] viewTabs;

    public View[] viewLocations;

    public TextView[] viewTitles;

    public MaterialDetailAdapter adapter;

    // Shared by the scroll listener, which reads the first visible position, and by the tab
    // clicks, which scroll to an aligned position.
    public LinearLayoutManager layoutManager;

    // Set by a tab tap so onScrolled leaves the selection alone. A user drag clears it again.
    public boolean scrollSuppressed;

    // Must run after floatingAudioView is bound; the manager is tied to this activity's lifecycle.
    public final void initAudioView() {
        audioViewManager = new FloatingAudioViewManager();
        audioViewManager.attach(this, getLifecycle(), floatingAudioView);
    }

    /**
     * 更新tab的选中状态
     */
    public final void updateTabs(int pos) {
        // Indexes 0 to 4 highlight one tab and dim the rest. A pos outside that range dims every
        // tab, for example -1 when no item is visible or 5 for a sixth list item.
        for (int i = 0; i < viewLocations.length; i++) {
            if(pos == i){
                viewLocations[i].setVisibility(View.VISIBLE);
                viewTitles[i].setTextColor(getResources().getColor(R.color.zjcommon_3c464f));
                viewTitles[i].setTypeface(Typeface.DEFAULT_BOLD);
            }else {
                viewLocations[i].setVisibility(View.INVISIBLE);
                viewTitles[i].setTextColor(getResources().getColor(R.color.zjcommon_868ea8));
                viewTitles[i].setTypeface(Typeface.DEFAULT);
            }
        }
        // Clearing the flag here means a caller that wants suppression must set it again after
        // this call, as the tab click does.
        scrollSuppressed = false;
    }

    // Type 1 stores the articles as materials and any other value as essays. The method writes
    // into adapter.detail, so it is only called after loadDetail has stored a non-null detail. The
    // two requests finish independently, and each one redraws the whole list.
    public final void loadArticles(String materialId, int type){
        WebAppClient.getInstance().getArticles(materialId).subscribe(new ApiObserverCommon<BaseRsp<List<ArticleBean>>>(this){
            @Override
            public void handleData(BaseRsp<List<ArticleBean>> listBaseRsp) {
                if(type == 1){
                    adapter.detail.materials = listBaseRsp.getData();
                }else {
                    adapter.detail.essays = listBaseRsp.getData();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public final void loadDetail() {
        MaterialApi.getInstance().getMaterialDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<MaterialDetailBean>>(this) {
                    @Override
                    public void handleData(BaseRsp<MaterialDetailBean> data) {
                        // The detail is stored and drawn even when it is null; only a non-null
                        // detail starts the two article loads and sets the title.
                        adapter.detail = data.getData();
                        adapter.notifyDataSetChanged();
                        if(data.getData() != null){
                            loadArticles(data.getData().materialId, 1);
                            loadArticles(data.getData().essayId, 2);
                            viewDetailTitle.setText(data.getData().title);
                        }
                    }
                });
    }

    public final void initListeners() {
        viewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    scrollSuppressed = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Both programmatic and dragged scrolls arrive here, and while the flag is set the
                // tab chosen by a tap stays highlighted.
                if(scrollSuppressed){
                    return;
                }
                // The top visible list position doubles as the tab index, following the one-to-one
                // mapping set up in initViews.
                int firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                updateTabs(firstVisibleIndex);
            }
        });

        for (int i = 0; i < viewTabs.length; i++) {
            // The tag stores the tab index, so each tab's listener can recover it from the clicked
            // view.
            viewTabs[i].setTag(i);
            viewTabs[i].setOnClickListener(view -> {
                //防止滚动事件影响
                scrollSuppressed = true;
                int index = (int) view.getTag();
                viewContent.scrollToPosition(index);
                // Aligns the tapped item's top with the list's top; scrollToPosition alone only
                // brings the item somewhere into view.
                layoutManager.scrollToPositionWithOffset(index, 0);
                updateTabs(index);
                // updateTabs has just cleared the flag, so it is set again. Otherwise this jump's
                // scroll callbacks could highlight another tab, for example index 2 when tapped
                // item 3 cannot reach the top near the end of the list.
                scrollSuppressed = true;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
        viewBack.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public final void initViews() {
        layoutManager = new LinearLayoutManager(this);
        viewContent.setLayoutManager(layoutManager);

        // 列表索引与Tab索引一一对应
        adapter = new MaterialDetailAdapter(tikuPrefix);
        viewContent.setAdapter(adapter);

        viewTabs = new View[5];
        viewTabs[0] = viewTab1;
        viewTabs[1] = viewTab2;
        viewTabs[2] = viewTab3;
        viewTabs[3] = viewTab4;
        viewTabs[4] = viewTab5;

        viewLocations = new View[5];
        viewLocations[0] = viewLocation1;
        viewLocations[1] = viewLocation2;
        viewLocations[2] = viewLocation3;
        viewLocations[3] = viewLocation4;
        viewLocations[4] = viewLocation5;

        viewTitles = new TextView[5];
        viewTitles[0] = viewTitle1;
        viewTitles[1] = viewTitle2;
        viewTitles[2] = viewTitle3;
        viewTitles[3] = viewTitle4;
        viewTitles[4] = viewTitle5;

        initAudioView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjmaterial_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the bound views and builds the arrays and the layout manager that
        // initListeners uses, so it comes first. loadDetail only starts a request, and its result
        // is delivered on the main thread later.
        initViews();
        loadDetail();
        initListeners();
    }

    @Override
    public String getPageId() {
        return "tc_article_topic";
    }
}
