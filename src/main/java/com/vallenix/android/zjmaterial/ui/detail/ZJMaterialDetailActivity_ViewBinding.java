/*
 * Connects ZJMaterialDetailActivity's annotated view fields to the views in its layout and
 * releases them again. The constructor finds each view in source by resource id and assigns it
 * into the matching field of target, casting where the field has a narrower type. unbind sets
 * those same fields back to null and drops the stored activity.
 */
package com.vallenix.android.zjmaterial.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.business.moment.auido.FloatingAudioView;
import com.vallenix.android.zjmaterial.R;

import butterknife.internal.Utils;

public class ZJMaterialDetailActivity_ViewBinding implements Unbinder {
  public ZJMaterialDetailActivity activity;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type makes it throw, and the
   * quoted field name goes into that error. Only floating_audio_view has an id that differs from
   * its field name.
   */
  @UiThread
  public ZJMaterialDetailActivity_ViewBinding(ZJMaterialDetailActivity target, View source) {
    this.activity = target;

    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
    target.viewDetailTitle = Utils.findRequiredViewAsType(source, R.id.viewDetailTitle, "field 'viewDetailTitle'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.viewTab1, "field 'viewTab1'");
    target.viewTitle1 = Utils.findRequiredViewAsType(source, R.id.viewTitle1, "field 'viewTitle1'", TextView.class);
    target.viewLocation1 = Utils.findRequiredView(source, R.id.viewLocation1, "field 'viewLocation1'");
    target.viewTab2 = Utils.findRequiredView(source, R.id.viewTab2, "field 'viewTab2'");
    target.viewTitle2 = Utils.findRequiredViewAsType(source, R.id.viewTitle2, "field 'viewTitle2'", TextView.class);
    target.viewLocation2 = Utils.findRequiredView(source, R.id.viewLocation2, "field 'viewLocation2'");
    target.viewTab3 = Utils.findRequiredView(source, R.id.viewTab3, "field 'viewTab3'");
    target.viewTitle3 = Utils.findRequiredViewAsType(source, R.id.viewTitle3, "field 'viewTitle3'", TextView.class);
    target.viewLocation3 = Utils.findRequiredView(source, R.id.viewLocation3, "field 'viewLocation3'");
    target.viewTab4 = Utils.findRequiredView(source, R.id.viewTab4, "field 'viewTab4'");
    target.viewTitle4 = Utils.findRequiredViewAsType(source, R.id.viewTitle4, "field 'viewTitle4'", TextView.class);
    target.viewLocation4 = Utils.findRequiredView(source, R.id.viewLocation4, "field 'viewLocation4'");
    target.viewTab5 = Utils.findRequiredView(source, R.id.viewTab5, "field 'viewTab5'");
    target.viewTitle5 = Utils.findRequiredViewAsType(source, R.id.viewTitle5, "field 'viewTitle5'", TextView.class);
    target.viewLocation5 = Utils.findRequiredView(source, R.id.viewLocation5, "field 'viewLocation5'");
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.floatingAudioView = Utils.findRequiredViewAsType(source, R.id.floating_audio_view, "field 'floatingAudioView'", FloatingAudioView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The stored activity doubles as a bound flag: the first call clears it, so a second call
    // throws instead of clearing the fields twice.
    ZJMaterialDetailActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // The nineteen fields cleared here are exactly the nineteen the constructor assigned, so the
    // two lists must be edited together.
    target.viewContent = null;
    target.viewDetailTitle = null;
    target.viewTab1 = null;
    target.viewTitle1 = null;
    target.viewLocation1 = null;
    target.viewTab2 = null;
    target.viewTitle2 = null;
    target.viewLocation2 = null;
    target.viewTab3 = null;
    target.viewTitle3 = null;
    target.viewLocation3 = null;
    target.viewTab4 = null;
    target.viewTitle4 = null;
    target.viewLocation4 = null;
    target.viewTab5 = null;
    target.viewTitle5 = null;
    target.viewLocation5 = null;
    target.viewBack = null;
    target.floatingAudioView = null;
  }
}
