/*
 * Binds the view with id viewContent into ZJAdvertFragment.viewContent when constructed, and
 * clears the field in unbind.
 */
package com.vallenix.android.module.zhaojiao.zjmoment.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjmoment.R;
import com.vallenix.android.webview.FbWebView;

import butterknife.internal.Utils;

public class ZJAdvertFragment_ViewBinding implements Unbinder {
  private ZJAdvertFragment target;

  @UiThread
  public ZJAdvertFragment_ViewBinding(ZJAdvertFragment target, View source) {
    this.target = target;
    // Utils.findRequiredViewAsType throws if source has no view with that id or the view is not a
    // FbWebView.
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", FbWebView.class);
  }

  /**
   * unbind clears viewContent, so it no longer holds the last view.
   */
  @Override
  public void unbind() {
    target.viewContent = null;
  }
}
