/*
 * Butterknife binding for BszxRoomActivity. The constructor fills the activity's three view fields
 * by id from the source view, and the required lookups fail when a view is missing. unbind sets
 * those fields back to null and can run only once.
 */
package com.vallenix.android.zixi.bszx.room;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.ui.indicator.ViewPagerIndicator;
import com.vallenix.android.zixi.bszx.R;

import butterknife.internal.Utils;

public class BszxRoomActivity_ViewBinding implements Unbinder {
  public BszxRoomActivity target;

  @UiThread
  public BszxRoomActivity_ViewBinding(BszxRoomActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ViewPagerIndicator.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'titleContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BszxRoomActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.titleContainer = null;
  }
}
