/*
 * Binds ZJMaterialHomeActivity's @BindView fields to views found under source. Each lookup is
 * required, so a missing id fails at construction, and the list and audio views are also checked
 * against their classes. unbind drops the target first and then nulls every bound field, so a
 * second unbind throws IllegalStateException instead of touching the activity again.
 */
package com.vallenix.android.zjmaterial.ui.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.zjmaterial.R;

import butterknife.internal.Utils;

public class ZJMaterialHomeActivity_ViewBinding implements Unbinder {
  public ZJMaterialHomeActivity target;

  @UiThread
  public ZJMaterialHomeActivity_ViewBinding(ZJMaterialHomeActivity target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'viewStatusBar'");
    target.viewStatusBarDst = Utils.findRequiredView(source, R.id.viewStatusBarDst, "field 'viewStatusBarDst'");
    target.viewHomeContent = Utils.findRequiredViewAsType(source, R.id.viewHomeContent, "field 'viewHomeContent'", RecyclerView.class);
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.viewBackDst = Utils.findRequiredView(source, R.id.viewBackDst, "field 'viewBackDst'");
    // The audio view is looked up by floating_audio_view, the only id here whose name differs from
    // its field.
    target.floatingAudioView = Utils.findRequiredViewAsType(source, R.id.floating_audio_view, "field 'floatingAudioView'", FloatingAudioView.class);
  }

  @Override
  public void unbind() {
    ZJMaterialHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.viewStatusBarDst = null;
    target.viewHomeContent = null;
    target.viewBack = null;
    target.viewBackDst = null;
    target.floatingAudioView = null;
  }
}
