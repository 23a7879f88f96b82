/*
 * Customizes the shared search fragment. It supplies the ZJ view models for text and picture
 * search and decides when the picture-search entry is visible. A click on the picture-search
 * button, routed through the view binding to onViewClicked, requests storage and camera
 * permissions. The result reaches onPermissionResult, which either starts the search or shows a
 * toast. newInstance packs the four creation arguments into the Bundle under fixed keys.
 */
package com.vallenix.android.module.zhaojiao.zjti.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.ti.R;
import com.vallenix.android.ti.search.home.SearchCommonQuestionFragment;
import com.vallenix.android.ti.search.home.viewmodel.SearchCommonQuestionViewModel;
import com.vallenix.android.ti.search.home.viewmodel.SearchQuestionByPicViewModel;

import unnamed.EventTracker;
import unnamed.PermissionRequest;

/**
 * 教资的普通搜题fragment
 */
public class ZJSearchCommonQuestionFragment extends SearchCommonQuestionFragment {

    @Override
    public SearchCommonQuestionViewModel createCommonQuestionViewModel() {
        return new ZJSearchCommonQuestionViewModel();
    }

    @Override
    public SearchQuestionByPicViewModel createQuestionByPicViewModel() {
        return new ZJSearchQuestionByPicViewModel();
    }

    /**
     * With searchType 2 and a true flag it returns without touching flPicSearch, so the current
     * visibility stays. Otherwise the entry is VISIBLE only when the flag is true and
     * picSearchEnabled is set; for example, (true, enabled) gives VISIBLE and (false, anything)
     * gives GONE.
     */
    @Override
    public void updatePicSearchVisibility(boolean showLoadingWhenRequestStart) {
        if (showLoadingWhenRequestStart && searchType == 2) {
            return;
        }
        if (showLoadingWhenRequestStart) {
            if (picSearchEnabled) {
                flPicSearch.setVisibility(View.VISIBLE);
            } else {
                flPicSearch.setVisibility(View.GONE);
            }
        } else {
            flPicSearch.setVisibility(View.GONE);

        }
    }

    /**
     * Passed to PermissionRequest.start as the result callback. On grant it starts the picture
     * search and logs a tracking event; on denial it shows a long toast asking the user to allow
     * the permission.
     */
    public void onPermissionResult(boolean isPermissionGrant) {
        if (isPermissionGrant) {
            startPicSearch();
            EventTracker.logEventWithId(60010100L);
        } else {
            ToastUtils.showLong(R.string.ti_please_allow_permission);
        }
    }

    /**
     * Only the iv_pic_search view reacts, and WRITE_EXTERNAL_STORAGE and CAMERA are requested
     * together in one request.
     */
    @OnClick
    @Override
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_pic_search) {
            PermissionRequest permissionRequest = PermissionRequest.with(this);
            permissionRequest.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            permissionRequest.start(this::onPermissionResult);
        }
    }
    /**
     * Creates the fragment through its no-argument constructor and hands the values over with
     * setArguments, so they survive re-creation of the fragment.
     */
    public static SearchCommonQuestionFragment newInstance(String tiCourse, int searchType, boolean isInitData, String searchContent) {
        Bundle args = new Bundle();
        args.putString("tiCourse", tiCourse);
        args.putInt("searchType", searchType);
        args.putBoolean("isInitData", isInitData);
        args.putString("searchContent", searchContent);

        ZJSearchCommonQuestionFragment fragment = new ZJSearchCommonQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
