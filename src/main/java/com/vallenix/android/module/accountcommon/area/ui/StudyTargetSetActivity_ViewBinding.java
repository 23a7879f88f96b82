/*
 * Wires the study target screen's views into the activity's fields and clears them on unbind. The
 * constructor looks up each view by id in the source view. unbind nulls the same fields and the
 * stored target, so the binding can be released only once.
 */
package com.vallenix.android.module.accountcommon.area.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class StudyTargetSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  public StudyTargetSetActivity target;

  /**
   * Each lookup throws an exception naming the field when the id is absent from source, so the
   * layout must contain all fourteen views.
   */
  @UiThread
  public StudyTargetSetActivity_ViewBinding(StudyTargetSetActivity target, View source) {
    this.target = target;

    // The AsType variants also cast to the given class, so each of these ids must point to a view
    // of that type.
    target.backLeftView = Utils.findRequiredViewAsType(source, R.id.view_back_left, "field 'backLeftView'", ImageView.class);
    target.viewTarget = Utils.findRequiredViewAsType(source, R.id.view_target, "field 'viewTarget'", RecyclerView.class);
    target.viewSchool = Utils.findRequiredViewAsType(source, R.id.view_school, "field 'viewSchool'", RecyclerView.class);
    target.viewSubject = Utils.findRequiredViewAsType(source, R.id.view_subject, "field 'viewSubject'", RecyclerView.class);
    target.viewSchoolGroup = Utils.findRequiredView(source, R.id.view_school_group, "field 'viewSchoolGroup'");
    target.viewSubjectGroup = Utils.findRequiredView(source, R.id.view_subject_group, "field 'viewSubjectGroup'");
    target.viewInfoOuter = Utils.findRequiredView(source, R.id.view_Info_outer, "field 'viewInfoOuter'");
    target.viewTargetGroup = Utils.findRequiredView(source, R.id.viewTargetGroup, "field 'viewTargetGroup'");
    target.viewProvinceGroup = Utils.findRequiredView(source, R.id.view_province_group, "field 'viewProvinceGroup'");
    target.viewAreas = Utils.findRequiredViewAsType(source, R.id.view_areas, "field 'viewAreas'", RecyclerView.class);
    target.viewCityGroup = Utils.findRequiredView(source, R.id.view_city_group, "field 'viewCityGroup'");
    target.viewCityAreas = Utils.findRequiredViewAsType(source, R.id.viewCityAreas, "field 'viewCityAreas'", RecyclerView.class);
    target.viewBottomBar = Utils.findRequiredView(source, R.id.viewBottomBar, "field 'viewBottomBar'");
    target.viewConfirm = Utils.findRequiredView(source, R.id.view_confirm, "field 'viewConfirm'");
  }

  /**
   * Must run once per binding; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyTargetSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLeftView = null;
    target.viewTarget = null;
    target.viewSchool = null;
    target.viewSubject = null;
    target.viewSchoolGroup = null;
    target.viewSubjectGroup = null;
    target.viewInfoOuter = null;
    target.viewTargetGroup = null;
    target.viewProvinceGroup = null;
    target.viewAreas = null;
    target.viewCityGroup = null;
    target.viewCityAreas = null;
    target.viewBottomBar = null;
    target.viewConfirm = null;

    // Clearing the reference last releases the activity and makes the repeated-call check above
    // fire on any later call.
    this.target = null;
  }
}
