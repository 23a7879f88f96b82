/*
 * Shows the study-center home page, a RecyclerView whose CourseListAdapter gets a course list and
 * recommendation banners from two separate APIs. onViewCreated builds the adapter and the consult
 * click handler. refreshData then runs on each resume while the fragment is visible, and each time
 * it is unhidden while resumed. Requests run on the io scheduler and deliver on the main thread,
 * where adapter fields are replaced and redrawn. A pay-success broadcast reloads only the courses,
 * one second later, and the consult button fetches an assistant link and opens it through Router.
 */
package com.vallenix.android.kjstudycenter.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.kjstudycenter.databinding.KjstudyFragmentCenterBinding;
import com.vallenix.android.kjstudycenter.home.bean.CouseItemBean;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.viewbinding.ViewBinding;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zhaojiao.common.promotion.ZJRecommendBean;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import io.reactivex.schedulers.Schedulers;
import unnamed.CourseApi;
import unnamed.CourseListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PageConfig;
import unnamed.QrCodeApi;
import unnamed.Router;
import unnamed.SpCache;
import unnamed.StatHelper;
import unnamed.ViewInflater;
import unnamed.WindowStatusBarHelper;

public class KJStudyCenterFragment extends BaseFragment {

    @ViewBinding
    public KjstudyFragmentCenterBinding binding;

    public CourseListAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ViewInflater.inflate(this, BaseFragment.class, inflater, container, false);
    }

    /**
     * Must run before any load or bindConsultClick, because their callbacks write into adapter and
     * would fail on a null adapter.
     */
    public final void initAdapter() {
        // Adjusts titleContainer so the title sits clear of the status bar.
        WindowStatusBarHelper.fitStatusBar(binding.titleContainer);
        binding.courseContent.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseListAdapter();
        binding.courseContent.setAdapter(adapter);
    }

    /**
     * Reads the cached user config, shows a loading dialog, requests the assistant entrance with
     * examDirect as a parameter, and opens the returned link. With no cached config it returns
     * before any dialog is shown.
     */
    public final void openAssistantEntrance() {
        UserTargetConfig userConfig = SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userConfig == null) {
            return;
        }

        // The dialog is closed in onAfterResult below.
        getDialogManager().show(getHostActivity(), "");

        Map<String, String> map = new HashMap<>();
        map.put("examDirect", String.valueOf(userConfig.examDirect));

        ApiClient.getInstance().getAssistantEntrance("67", map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
            @Override
            public void onAfterResult() {
                super.onAfterResult();
                KJStudyCenterFragment.this.getDialogManager().dismiss();
            }

            @Override
            public void handleData(BaseRsp<AssistantEntranceInfo> rsp) {
                AssistantEntranceInfo item = rsp.getData();
                // A missing data object or an empty link opens nothing.
                if (item == null || TextUtils.isEmpty(item.getLink())) {
                    return;
                }

                Router.getInstance().open(getContext(), item.getLink());
            }
        });

    }

    /**
     * Requests recommendations for the cached examDirect, passing 4 as the second argument, and
     * hands the list to the adapter as banners. With no cached config no request is made.
     */
    public final void loadRecommendations() {
        UserTargetConfig userConfig = SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        if (userConfig == null) {
            return;
        }
        QrCodeApi.getInstance().getRecommends(userConfig.examDirect, 4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<List<ZJRecommendBean>>>(this) {

            @Override
            public void handleData(BaseRsp<List<ZJRecommendBean>> rsp) {
                // Replaces any earlier banners outright, and notifyDataSetChanged redraws every
                // row.
                adapter.banners = rsp.getData();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the adapter's course list with the server reply and redraws.
     */
    public final void loadCourses() {
        CourseApi.getInstance().getCourses().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserverCommon<BaseRsp<List<CouseItemBean>>>(this) {
            @Override
            public void handleData(BaseRsp<List<CouseItemBean>> rsp) {
                adapter.courses = rsp.getData();
                // showFooter is set to true only here, so the footer shows up after the first
                // course load and stays.
                adapter.showFooter = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The two requests run side by side and may finish in either order; that is harmless because
     * each writes its own adapter field.
     */
    public final void refreshData() {
        loadCourses();
        loadRecommendations();
    }

    /**
     * Installs the consult click handler on the adapter, so initAdapter must have run first.
     */
    public final void bindConsultClick() {
        adapter.consultListener = view -> {
            // Logs the click as tc_study_consult before the assistant request starts.
            StatHelper.trackClick(view, "tc_study_consult");

            openAssistantEntrance();
        };
    }

    /**
     * Registers this fragment for the boardcast_pay_success action, which is how onBroadcast
     * receives it.
     */
    @Override
    public PageConfig getPageConfig() {
        PageConfig pageConfig = super.getPageConfig();
        pageConfig.register("boardcast_pay_success", this);
        return pageConfig;
    }

    @Override
    public void onBroadcast(Intent intent) {
        if ("boardcast_pay_success".equals(intent.getAction())) {
            // Reloads courses 1000 ms after the broadcast; the delayed call is posted on the root
            // view's message queue.
            binding.getRoot().postDelayed(() -> {
                loadCourses();
            }, 1000);
        }
    }

    /**
     * When fragments are switched by show and hide, onResume does not run on being shown again, so
     * the refresh happens here; isResumed skips it while paused, and onResume covers that case.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            refreshData();
        }
    }

    /**
     * Refreshes on every resume while visible, so the page reloads each time the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter must come first, because bindConsultClick writes into adapter.
        initAdapter();
        bindConsultClick();
    }

    @Override
    public String getPageName() {
        return "tc_freecourse";
    }
}
