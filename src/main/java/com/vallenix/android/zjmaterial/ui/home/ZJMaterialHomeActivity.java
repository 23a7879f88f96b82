/*
 * Shows the material-library home list. onCreate first makes the status bar translucent with dark
 * text. initStatusBarAndList then sizes two spacer views to the real status-bar height and
 * installs the list, adapter and floating audio view, loadHomeData requests the home data, and
 * bindClickListeners wires both back views. The request runs on an io thread and its result
 * arrives on the main thread, where it replaces the adapter's homeData and themes and redraws the
 * whole list. Either back view finishes the activity.
 */
package com.vallenix.android.zjmaterial.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.business.moment.auido.FloatingAudioViewManager;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjmaterial.R;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialHomeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppBarUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.MaterialApi;
import unnamed.MaterialHomeAdapter;
import unnamed.WindowUtils;

/**
 * 素材库主页
 */
@Route("/zjmaterial/home")
public class ZJMaterialHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * May arrive empty; loadHomeData then replaces it with the current course prefix before
     * requesting.
     */
    @RequestParam
    public String tikuPrefix;

    @BindView
    public View viewStatusBar;
    @BindView
    public View viewStatusBarDst;
    @BindView
    public RecyclerView viewHomeContent;
    @BindView
    public View viewBack;
    @BindView
    public View viewBackDst;
    @BindView
    public FloatingAudioView floatingAudioView;
    /**
     * Created once in initStatusBarAndList; loadHomeData writes its homeData and themes, so the
     * adapter must exist before the request starts.
     */
    public MaterialHomeAdapter adapter;
    public FloatingAudioViewManager audioViewManager;

    @Override
    public int getLayoutId() {
        return R.layout.zjmaterial_home_activity;
    }

    @Override
    public String getPageId() {
        return "tc_article";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.translucentStatusBar(getWindow());
        WindowUtils.setStatusBarDarkText(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        initStatusBarAndList();
        loadHomeData();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        viewBack.setOnClickListener(this);
        viewBackDst.setOnClickListener(this);
    }


    public final void initStatusBarAndList() {
        int statusBarHeight = AppBarUtils.getStatusBarHeight(ZJMaterialHomeActivity.this);
        // Both spacer views get the measured status-bar height because the translucent bar lets
        // content draw underneath it; the casts require ConstraintLayout parents.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);

        ConstraintLayout.LayoutParams paramsDst = (ConstraintLayout.LayoutParams) viewStatusBarDst.getLayoutParams();
        paramsDst.height = statusBarHeight;
        viewStatusBarDst.setLayoutParams(paramsDst);

        viewHomeContent.setLayoutManager(new LinearLayoutManager(ZJMaterialHomeActivity.this));

        // The adapter receives tikuPrefix as routed; the fallback in loadHomeData runs afterwards
        // and only changes the field and the request's prefix.
        adapter = new MaterialHomeAdapter(tikuPrefix, 0);
        viewHomeContent.setAdapter(adapter);
        initAudioView();
    }

    public final void initAudioView() {
        audioViewManager = new FloatingAudioViewManager();
        audioViewManager.attach(this, getLifecycle(), floatingAudioView);
    }


    public final void loadHomeData() {
        // Example: opened without a prefix, tikuPrefix is empty or null and the request uses
        // CourseManager's current prefix instead.
        if (TextUtils.isEmpty(tikuPrefix)) {
            tikuPrefix = CourseManager.getInstance().getCurrentPrefix();
        }
        MaterialApi.getApi().getHomeData(tikuPrefix)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<MaterialHomeBean>>(this) {
                    @Override
                    public void handleData(BaseRsp<MaterialHomeBean> materialHomeInfoBeanBaseRsp) {
                        // homeData and themes come from the same response body;
                        // notifyDataSetChanged is needed because both fields are assigned directly
                        // rather than through adapter update methods.
                        adapter.homeData = materialHomeInfoBeanBaseRsp.getData();
                        adapter.themes = materialHomeInfoBeanBaseRsp.getData().themes;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.viewBack || v.getId() == R.id.viewBackDst) {
            finish();
        }
        // Tracking runs for every click, including back clicks after finish has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
