/*
 * Binds the match screen's eight view fields when constructed and clears them again in unbind.
 * Each field is found by id in the source view, checked against the class it is declared with, and
 * stored on the activity. Every lookup is required, so a missing id or a view of the wrong class
 * stops construction with an exception that names the field. unbind can run only once: it nulls
 * target first, so a second call finds target null and throws.
 */
package com.vallenix.android.zjpk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.vallenix.android.zjpk.widget.PkSuccessAniView;
import com.opensource.svgaplayer.SVGAImageView;
import com.skyfishjy.library.RippleBackground;

import butterknife.internal.Utils;

public class ZJPkMatchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Once set back to null it marks the binding
   * as cleared.
   */
  public ZJPkMatchActivity target;

  @UiThread
  public ZJPkMatchActivity_ViewBinding(ZJPkMatchActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.matchingContainer = Utils.findRequiredViewAsType(source, R.id.matching_container, "field 'matchingContainer'", ConstraintLayout.class);
    target.matchingRippleView = Utils.findRequiredViewAsType(source, R.id.matching_ripple, "field 'matchingRippleView'", RippleBackground.class);
    target.currMatchingPositionView = Utils.findRequiredViewAsType(source, R.id.viewCurrMatching, "field 'currMatchingPositionView'", TextView.class);
    target.pkCountDownAnimView = Utils.findRequiredViewAsType(source, R.id.pk_count_down_anim, "field 'pkCountDownAnimView'", SVGAImageView.class);
    target.matchFailContainer = Utils.findRequiredViewAsType(source, R.id.match_fail_container, "field 'matchFailContainer'", ViewGroup.class);
    target.pkRematchView = Utils.findRequiredViewAsType(source, R.id.pk_rematch, "field 'pkRematchView'", TextView.class);
    target.viewSuccessAniView = Utils.findRequiredViewAsType(source, R.id.viewSuccessAniView, "field 'viewSuccessAniView'", PkSuccessAniView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPkMatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are touched, so a repeat call hits the throw above instead of
    // clearing twice.
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity keeps no view references
    // after teardown. A field added to the constructor needs a matching line here.
    target.backBtn = null;
    target.matchingContainer = null;
    target.matchingRippleView = null;
    target.currMatchingPositionView = null;
    target.pkCountDownAnimView = null;
    target.matchFailContainer = null;
    target.pkRematchView = null;
    target.viewSuccessAniView = null;
  }
}
