/*
 * Looks up eighteen views of a ColumnListActivity by resource id inside a source view and stores
 * them in the activity's fields. unbind nulls those fields again. The activity's setup methods
 * read these fields, so they depend on this lookup having run first.
 */
package com.vallenix.android.module.zhaojiao.video.column.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.video.R;

import butterknife.internal.Utils;

public class ColumnListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; the guard in unbind relies on this.
   */
  public ColumnListActivity target;

  /**
   * Every lookup throws an exception naming the field if the id is missing from source. The typed
   * lookups also check the view class, so the ViewPager and the eight tab TextViews are verified
   * here.
   */
  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target, View source) {
    this.target = target;

    // Views used only for clicks or layout changes are kept as plain View, with no class check.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", ViewPager.class);
    target.viewTab1 = Utils.findRequiredViewAsType(source, R.id.viewTab1, "field 'viewTab1'", TextView.class);
    target.viewTab2 = Utils.findRequiredViewAsType(source, R.id.viewTab2, "field 'viewTab2'", TextView.class);
    target.viewTab3 = Utils.findRequiredViewAsType(source, R.id.viewTab3, "field 'viewTab3'", TextView.class);
    target.viewTab4 = Utils.findRequiredViewAsType(source, R.id.viewTab4, "field 'viewTab4'", TextView.class);
    target.viewColumnAllSelector = Utils.findRequiredView(source, R.id.viewColumnAllSelector, "field 'viewColumnAllSelector'");
    target.viewTab1Dst = Utils.findRequiredViewAsType(source, R.id.viewTab1Dst, "field 'viewTab1Dst'", TextView.class);
    target.viewTab2Dst = Utils.findRequiredViewAsType(source, R.id.viewTab2Dst, "field 'viewTab2Dst'", TextView.class);
    target.viewTab3Dst = Utils.findRequiredViewAsType(source, R.id.viewTab3Dst, "field 'viewTab3Dst'", TextView.class);
    target.viewTab4Dst = Utils.findRequiredViewAsType(source, R.id.viewTab4Dst, "field 'viewTab4Dst'", TextView.class);
    target.viewColumnAllSelectorDst = Utils.findRequiredView(source, R.id.viewColumnAllSelectorDst, "field 'viewColumnAllSelectorDst'");
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    target.viewBackDst = Utils.findRequiredView(source, R.id.viewBackDst, "field 'viewBackDst'");
    target.viewTopDst = Utils.findRequiredView(source, R.id.viewTopDst, "field 'viewTopDst'");
    target.viewAppBar = Utils.findRequiredView(source, R.id.viewAppBar, "field 'viewAppBar'");
    target.viewTopGroup = Utils.findRequiredView(source, R.id.viewTopGroup, "field 'viewTopGroup'");
    target.viewSubMine = Utils.findRequiredView(source, R.id.viewSubMine, "field 'viewSubMine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree; code that reads these fields
    // after unbinding gets null.
    target.viewTop = null;
    target.viewContent = null;
    target.viewTab1 = null;
    target.viewTab2 = null;
    target.viewTab3 = null;
    target.viewTab4 = null;
    target.viewColumnAllSelector = null;
    target.viewTab1Dst = null;
    target.viewTab2Dst = null;
    target.viewTab3Dst = null;
    target.viewTab4Dst = null;
    target.viewColumnAllSelectorDst = null;
    target.viewBack = null;
    target.viewBackDst = null;
    target.viewTopDst = null;
    target.viewAppBar = null;
    target.viewTopGroup = null;
    target.viewSubMine = null;
  }
}
