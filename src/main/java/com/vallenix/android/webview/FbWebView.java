/*
 * A WebView that applies one set of settings through whichever constructor builds it, in code or
 * from a layout: JavaScript and DOM storage on, the page laid out wide and zoomed out to fit the
 * view, and navigation kept in the view.
 */
package com.vallenix.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView: JavaScript and DOM storage on, pages scaled to the view's width, and links
 * opened inside the view.
 */
public class FbWebView extends WebView {

    public FbWebView(Context context) {
        super(context);
        init();
    }

    public FbWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FbWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient makes clicked links load in this view instead of being handed to
        // another app.
        setWebViewClient(new WebViewClient());
    }
}
