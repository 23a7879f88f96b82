/*
 * Shows the question bank as a web page inside a WebView, used for the exercise tab until privacy
 * consent, and routes the activity's back button into the page's history.
 */
package com.vallenix.android.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.uni.AppConfig;
import com.vallenix.android.webview.FbWebView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 没有同意隐私协议之前的tiku页面。
 */
public class TikuNoPrivacyFragment extends BaseFragment {

    /**
     * Built once when the class loads. The host depends on the test-environment flag, and the app
     * name goes into the query.
     */
    public static final String TIKU_URL = String.format("https://spa.%s/tiku-mobile/list?app=%s", AppConfig.getInstance().isTestEnv() ? "staging.example" : "service.example", FbAppConfig.getInstance().getAppName());

    public FbWebView webView;

    /**
     * Consumes the press only when the page can go back. The posted call installs this handler
     * again after the current press is handled.
     */
    protected boolean handleBackPress() {
        webView.post(this::registerBackPressHandler);
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public final void registerBackPressHandler() {
        // 返回键先交给网页处理
        if (getFbActivity() != null) {
            getFbActivity().setOnBackPressedListener(this::handleBackPress);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getContext());
        layout.setFitsSystemWindows(true);
        webView = new FbWebView(getContext());
        layout.addView(webView);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the page only once the view exists, reports the URL to the analytics helper, and
        // then takes over the back button.
        webView.loadUrl(TIKU_URL);
        SensorsDataAutoTrackHelper.loadUrl2(webView, TIKU_URL);
        registerBackPressHandler();
    }
}
