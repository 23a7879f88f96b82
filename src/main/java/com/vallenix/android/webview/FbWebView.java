package com.vallenix.android.webview;

public class FbWebView {
}
