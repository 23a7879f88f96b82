/*
 * Binds StudyCheckActivity's view fields to views found by id inside a source View, and later
 * releases them. The constructor looks up each required view with butterknife's Utils and stores
 * it straight onto the target's fields; unbind nulls those same fields and detaches the target.
 * Construction must come before unbind, and unbind may run only once per binding. Any view field
 * added to the activity needs a matching lookup here and a matching clear in unbind.
 */
package com.vallenix.android.module.zhaojiao.zjstudystatistics.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.haibin.calendarview.CalendarView;

import butterknife.internal.Utils;

public class StudyCheckActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are bound; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public StudyCheckActivity target;

  /**
   * Must run on the main thread. Every lookup is required: if an id is absent from source, the
   * Utils call throws, using the quoted field text in its message, and binding stops at that view,
   * leaving later fields unset.
   */
  @UiThread
  public StudyCheckActivity_ViewBinding(StudyCheckActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View; it is used where the activity needs no specific type,
    // such as the top background, back control and group containers.
    target.viewTopBg = Utils.findRequiredView(source, R.id.viewTopBg, "field 'viewTopBg'");
    target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
    // findRequiredViewAsType also casts the found view to the given class and throws if the view
    // in the layout is of a different type.
    target.viewCountDown = Utils.findRequiredViewAsType(source, R.id.viewCountDown, "field 'viewCountDown'", TextView.class);
    // Five numbered slots follow one pattern: a group container, then a day TextView and a day
    // label TextView.
    target.viewGroup1 = Utils.findRequiredView(source, R.id.viewGroup1, "field 'viewGroup1'");
    target.viewDay1 = Utils.findRequiredViewAsType(source, R.id.viewDay1, "field 'viewDay1'", TextView.class);
    target.viewDayLabel1 = Utils.findRequiredViewAsType(source, R.id.viewDayLabel1, "field 'viewDayLabel1'", TextView.class);
    target.viewGroup2 = Utils.findRequiredView(source, R.id.viewGroup2, "field 'viewGroup2'");
    target.viewDay2 = Utils.findRequiredViewAsType(source, R.id.viewDay2, "field 'viewDay2'", TextView.class);
    target.viewDayLabel2 = Utils.findRequiredViewAsType(source, R.id.viewDayLabel2, "field 'viewDayLabel2'", TextView.class);
    target.viewGroup3 = Utils.findRequiredView(source, R.id.viewGroup3, "field 'viewGroup3'");
    target.viewDay3 = Utils.findRequiredViewAsType(source, R.id.viewDay3, "field 'viewDay3'", TextView.class);
    target.viewDayLabel3 = Utils.findRequiredViewAsType(source, R.id.viewDayLabel3, "field 'viewDayLabel3'", TextView.class);
    target.viewGroup4 = Utils.findRequiredView(source, R.id.viewGroup4, "field 'viewGroup4'");
    target.viewDay4 = Utils.findRequiredViewAsType(source, R.id.viewDay4, "field 'viewDay4'", TextView.class);
    target.viewDayLabel4 = Utils.findRequiredViewAsType(source, R.id.viewDayLabel4, "field 'viewDayLabel4'", TextView.class);
    target.viewGroup5 = Utils.findRequiredView(source, R.id.viewGroup5, "field 'viewGroup5'");
    target.viewDay5 = Utils.findRequiredViewAsType(source, R.id.viewDay5, "field 'viewDay5'", TextView.class);
    target.viewDayLabel5 = Utils.findRequiredViewAsType(source, R.id.viewDayLabel5, "field 'viewDayLabel5'", TextView.class);
    target.viewSignDays = Utils.findRequiredViewAsType(source, R.id.viewSignDays, "field 'viewSignDays'", TextView.class);
    target.viewSignInfo = Utils.findRequiredViewAsType(source, R.id.viewSignInfo, "field 'viewSignInfo'", TextView.class);
    target.viewSignConfirm = Utils.findRequiredViewAsType(source, R.id.viewSignConfirm, "field 'viewSignConfirm'", TextView.class);
    // Bound as a ViewGroup, so the layout element behind this id must be a container.
    target.viewTopGroup = Utils.findRequiredViewAsType(source, R.id.viewTopGroup, "field 'viewTopGroup'", ViewGroup.class);
    // The field name differs from the id: calendarView is bound to R.id.viewCalendar, so renaming
    // either side means updating this line.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.viewCalendar, "field 'calendarView'", CalendarView.class);
    target.viewTitleCalendar = Utils.findRequiredViewAsType(source, R.id.viewTitleCalendar, "field 'viewTitleCalendar'", TextView.class);
    // Month navigation controls are bound as plain Views.
    target.viewNextMonth = Utils.findRequiredView(source, R.id.viewNextMonth, "field 'viewNextMonth'");
    target.viewPreMonth = Utils.findRequiredView(source, R.id.viewPreMonth, "field 'viewPreMonth'");
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared before any field is nulled, so a repeated call finds null and
    // throws IllegalStateException instead of touching the activity again.
    StudyCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.viewTopBg = null;
    target.viewBack = null;
    target.viewCountDown = null;
    target.viewGroup1 = null;
    target.viewDay1 = null;
    target.viewDayLabel1 = null;
    target.viewGroup2 = null;
    target.viewDay2 = null;
    target.viewDayLabel2 = null;
    target.viewGroup3 = null;
    target.viewDay3 = null;
    target.viewDayLabel3 = null;
    target.viewGroup4 = null;
    target.viewDay4 = null;
    target.viewDayLabel4 = null;
    target.viewGroup5 = null;
    target.viewDay5 = null;
    target.viewDayLabel5 = null;
    target.viewSignDays = null;
    target.viewSignInfo = null;
    target.viewSignConfirm = null;
    target.viewTopGroup = null;
    target.calendarView = null;
    target.viewTitleCalendar = null;
    target.viewNextMonth = null;
    target.viewPreMonth = null;
  }
}
