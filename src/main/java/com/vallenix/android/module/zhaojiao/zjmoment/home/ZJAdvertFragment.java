/*
 * Fragment that shows a web page whose URL newInstance stores in its arguments. loadUrl builds a
 * Browser on the bound web view and loads that URL. It runs when the activity is created and again
 * from ZJDiscoveryFragment on tab changes.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.vallenix.android.business.common.browser.Browser;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.webview.FbWebView;

public class ZJAdvertFragment extends FbFragment {

    @NonNull
    public static ZJAdvertFragment newInstance(String url) {
        ZJAdvertFragment fragment = new ZJAdvertFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView
    public FbWebView viewContent;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjmoment_advert_fragment, container, false);
    }

    public void loadUrl() {
        // viewContent is null before views are bound and after unbind, so loading is skipped then.
        // getArguments assumes the fragment was built through newInstance.
        if (viewContent != null) {
            String url = getArguments().getString("url");
            Browser browser = new Browser(getHostActivity(), viewContent, null);
            browser.load(url, true);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadUrl();
    }

}
