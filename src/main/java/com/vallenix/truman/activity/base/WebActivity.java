package com.vallenix.truman.activity.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.android.common.activity.FbActivity;

/**
 * A page that shows the web page of its "url" extra. Each page the web view is about to open is
 * offered to {@link #overrideUrlLoading} first, so a subclass can catch the one it waits for.
 */
public class WebActivity extends FbActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrlLoading(view, url);
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Whether this page handles the URL itself; by default the web view opens it. */
    protected boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }
}
