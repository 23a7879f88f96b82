/*
 * Connects BookVideoActivity's fields to views found under source; unbind sets them back to null,
 * after which a second unbind throws.
 */
package com.vallenix.android.module.book.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.videoplayer.FbDefaultVideoView;

import butterknife.internal.Utils;

/**
 * Binds BookVideoActivity's views from book_video_activity and clears them in unbind.
 */
public class BookVideoActivity_ViewBinding implements Unbinder {
  private BookVideoActivity target;

  @UiThread
  public BookVideoActivity_ViewBinding(BookVideoActivity target, View source) {
    this.target = target;
    // Each lookup fails at binding time if its id is absent from source, so the layout must hold
    // every id listed here.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", FbDefaultVideoView.class);
    target.videoController = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'videoController'", ViewGroup.class);
    // backView, memberContainer and coverView use findRequiredView, with no type check, so they
    // take any View; the others must match their declared class.
    target.backView = Utils.findRequiredView(source, R.id.member_back, "field 'backView'");
    target.memberTipView = Utils.findRequiredViewAsType(source, R.id.member_tip, "field 'memberTipView'", TextView.class);
    target.memberBuyView = Utils.findRequiredViewAsType(source, R.id.member_buy, "field 'memberBuyView'", TextView.class);
    target.memberContainer = Utils.findRequiredView(source, R.id.member_container, "field 'memberContainer'");
    target.coverView = Utils.findRequiredView(source, R.id.video_cover, "field 'coverView'");
  }

  @Override
  public void unbind() {
    BookVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used; the activity's view fields are then set to
    // null one by one.
    this.target = null;
    target.videoView = null;
    target.videoController = null;
    target.backView = null;
    target.memberTipView = null;
    target.memberBuyView = null;
    target.memberContainer = null;
    target.coverView = null;
  }
}
