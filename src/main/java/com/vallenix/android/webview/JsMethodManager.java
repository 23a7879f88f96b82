/*
 * Keeps a static list of JsMethod subclasses in which each class appears at most once. Each
 * JsMethod attaches itself to its WebView as a JavaScript interface, under the name its subclass
 * returns, and finds its Activity from the WebView's context.
 */
package com.vallenix.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextUtils;

/**
 * JS调用原生方法的管理类
 */
public class JsMethodManager {

    public static List<Class<? extends JsMethod>> jsMethodClassList =
            new ArrayList<Class<? extends JsMethod>>();


    /** Js调原生方法的基类 */
    public static abstract class JsMethod {
        public Activity activity;
        public WebView webView;

        @SuppressLint("JavascriptInterface")
        public JsMethod(WebView webView) {
            this.webView = webView;
            this.activity = ContextUtils.getActivity(webView.getContext());
            // This runs inside the constructor, before subclass fields are assigned, so
            // getJsClassName() must not depend on those fields.
            webView.addJavascriptInterface(this, getJsClassName());
        }

        public abstract String getJsClassName();
    }

    /** 注册 */
    public static void registerJsMethod(Class<? extends JsMethod> clazz) {
        // The contains() check means that registering the same class twice still leaves one entry,
        // in its first position.
        if (!jsMethodClassList.contains(clazz)) {
            jsMethodClassList.add(clazz);
        }
    }

    /** 注销 */
    public static void unregisterJsMethod(Class<? extends JsMethod> clazz) {
        jsMethodClassList.remove(clazz);
    }
}
