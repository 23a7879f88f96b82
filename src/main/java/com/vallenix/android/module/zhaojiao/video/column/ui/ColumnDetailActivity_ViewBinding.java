/*
 * Looks up eighteen views by resource id inside a source view and stores each one in the matching
 * field of a ColumnDetailActivity. unbind nulls all of those fields again. The constructor does
 * every lookup at once, so the activity's fields can be used as soon as it returns. unbind is the
 * only teardown step, and it may run only once per binding.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.video.R;

import butterknife.internal.Utils;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  public ColumnDetailActivity target;

  /**
   * Each Utils lookup throws an exception that quotes the field description if the id is absent
   * from source. The AsType variants also check the view's class, so a layout missing any of these
   * ids fails here, not later with a null field.
   */
  @UiThread
  public ColumnDetailActivity_ViewBinding(ColumnDetailActivity target, View source) {
    this.target = target;

    target.viewImgContent = Utils.findRequiredViewAsType(source, R.id.viewImgContent, "field 'viewImgContent'", RecyclerView.class);
    target.viewDirContent = Utils.findRequiredViewAsType(source, R.id.viewDirContent, "field 'viewDirContent'", RecyclerView.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.viewDetail, "field 'viewDetail'", TextView.class);
    target.viewDir = Utils.findRequiredViewAsType(source, R.id.viewDir, "field 'viewDir'", TextView.class);
    // This lookup and the other untyped ones (the two selectors and viewBackLeftDst) are stored as
    // plain View, so any view class with that id is accepted.
    target.vieBackLeft = Utils.findRequiredView(source, R.id.view_back_left, "field 'vieBackLeft'");
    target.viewDetailSelector = Utils.findRequiredView(source, R.id.viewDetailSelector, "field 'viewDetailSelector'");
    target.viewDirSelector = Utils.findRequiredView(source, R.id.viewDirSelector, "field 'viewDirSelector'");
    target.viewCover = Utils.findRequiredViewAsType(source, R.id.viewCover, "field 'viewCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.viewStudyedCourse = Utils.findRequiredViewAsType(source, R.id.viewStudyedCourse, "field 'viewStudyedCourse'", TextView.class);
    target.viewPersons = Utils.findRequiredViewAsType(source, R.id.viewPersons, "field 'viewPersons'", TextView.class);
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.viewDate, "field 'viewDate'", TextView.class);
    target.viewFocus = Utils.findRequiredViewAsType(source, R.id.viewFocus, "field 'viewFocus'", ImageView.class);
    target.viewTips = Utils.findRequiredViewAsType(source, R.id.viewTips, "field 'viewTips'", TextView.class);
    target.viewBackLeftDst = Utils.findRequiredView(source, R.id.viewBackLeftDst, "field 'viewBackLeftDst'");
    target.viewTitleDst = Utils.findRequiredViewAsType(source, R.id.viewTitleDst, "field 'viewTitleDst'", TextView.class);
    target.viewFocusDst = Utils.findRequiredViewAsType(source, R.id.viewFocusDst, "field 'viewFocusDst'", ImageView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes the guard above reject every later call.
    this.target = null;

    // Each field is nulled so the activity no longer holds the view hierarchy after unbinding; any
    // code that reads these fields afterwards gets null.
    target.viewImgContent = null;
    target.viewDirContent = null;
    target.viewDetail = null;
    target.viewDir = null;
    target.vieBackLeft = null;
    target.viewDetailSelector = null;
    target.viewDirSelector = null;
    target.viewCover = null;
    target.tvTitle = null;
    target.viewStudyedCourse = null;
    target.viewPersons = null;
    target.viewDate = null;
    target.viewFocus = null;
    target.viewTips = null;
    target.viewBackLeftDst = null;
    target.viewTitleDst = null;
    target.viewFocusDst = null;
    target.viewRoot = null;
  }
}
