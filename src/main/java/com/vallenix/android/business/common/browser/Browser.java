package com.vallenix.android.business.common.browser;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows web pages of the app in a WebView of an activity. Pages may be given the app's query
 * (app name, versions, privacy state) from the provider set at start.
 */
public class Browser {

    /** Gives the query that app pages are loaded with. */
    public interface QueryProvider {
        String getQuery();
    }

    private static volatile QueryProvider queryProvider;

    public final Activity activity;
    public final WebView webView;

    /**
     * Sets the WebView up for app pages: JavaScript and DOM storage on, links opened inside it
     * unless the given client (null for the default) handles them.
     */
    public Browser(Activity activity, WebView webView, WebViewClient client) {
        this.activity = activity;
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(client != null ? client : new WebViewClient());
    }

    public static void setQueryProvider(QueryProvider provider) {
        queryProvider = provider;
    }

    /** Loads the page, with the app's query added when withQuery is set and there is one. */
    public void load(String url, boolean withQuery) {
        if (url == null) {
            return;
        }
        webView.loadUrl(withQuery ? appendQuery(url) : url);
    }

    private static String appendQuery(String url) {
        QueryProvider provider = queryProvider;
        String query = provider == null ? null : provider.getQuery();
        if (query == null || query.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String existing = uri.getEncodedQuery();
        return uri.buildUpon()
                .encodedQuery(existing == null || existing.isEmpty() ? query : existing + "&" + query)
                .build()
                .toString();
    }
}
