/*
 * Fills the home fragment's fields from its root view. Each of the twenty views is found by
 * resource id with a required lookup, which fails if the view is missing. Lookups that name a
 * class also check the view's type. unbind does nothing, so the references stay set after
 * unbinding.
 */
package com.vallenix.android.module.home.zj.zjhome.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.ui.tablayout.TabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ZJHomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public ZJHomeFragment_ViewBinding(ZJHomeFragment target, View source) {
    // The pager and the tab layout are bound as separate fields; any wiring between them is done
    // by the fragment itself.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'viewTop'", AppBarLayout.class);
    target.viewSearch = Utils.findRequiredView(source, R.id.viewSearch, "field 'viewSearch'");
    // The field named viewSchoolChoose takes the view with id view_SubjectChoose.
    target.viewSchoolChoose = Utils.findRequiredViewAsType(source, R.id.view_SubjectChoose, "field 'viewSchoolChoose'", TextView.class);
    target.viewSubjectName = Utils.findRequiredViewAsType(source, R.id.viewSubjectName, "field 'viewSubjectName'", TextView.class);
    target.viewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
    // The field name keeps the underscore form of the loading_text id.
    target.loading_text = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loading_text'", TextView.class);
    target.viewSubjectChooseArea = Utils.findRequiredView(source, R.id.viewSubjectChooseArea, "field 'viewSubjectChooseArea'");
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.home_stick_container, "field 'viewRoot'", ViewGroup.class);
    target.viewMoreDes = Utils.findRequiredView(source, R.id.viewMoreDes, "field 'viewMoreDes'");
    target.viewSearchDes = Utils.findRequiredView(source, R.id.viewSearchDes, "field 'viewSearchDes'");
    target.pintuanArea = Utils.findRequiredView(source, R.id.pintuan_area, "field 'pintuanArea'");
    target.pintuanClose = Utils.findRequiredView(source, R.id.pintuan_close, "field 'pintuanClose'");
    // Three SVGA image views are bound here and below, so the fragment can play animations in
    // them.
    target.pintuanImage = Utils.findRequiredViewAsType(source, R.id.pintuan_image, "field 'pintuanImage'", SVGAImageView.class);
    target.viewPintuanContent = Utils.findRequiredViewAsType(source, R.id.viewPintuanContent, "field 'viewPintuanContent'", TextView.class);
    target.viewMoreAnim = Utils.findRequiredViewAsType(source, R.id.viewMoreAnim, "field 'viewMoreAnim'", SVGAImageView.class);
    target.viewMoreDesAnim = Utils.findRequiredViewAsType(source, R.id.viewMoreDesAnim, "field 'viewMoreDesAnim'", SVGAImageView.class);
    target.viewMoreDesContainer = Utils.findRequiredViewAsType(source, R.id.viewMoreDesContainer, "field 'viewMoreDesContainer'", FrameLayout.class);
    target.viewMoreContainer = Utils.findRequiredViewAsType(source, R.id.viewMoreContainer, "field 'viewMoreContainer'", FrameLayout.class);
  }

  /**
   * Leaves every bound field in place.
   */
  @Override
  public void unbind() {
  }
}
