/*
 * Connects a LandControlView's fields to the views found under a given source view. The
 * constructor looks up each id, checks its type and stores the view in the target's field. unbind
 * sets those fields back to null and drops its own reference to the target.
 */
package com.vallenix.android.module.book.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the book video's landscape control bar from book_video_land_control_bar and clears its
 * views in unbind.
 */
public class BookVideoActivity$LandControlView_ViewBinding implements Unbinder {
  private BookVideoActivity.LandControlView target;

  @UiThread
  public BookVideoActivity$LandControlView_ViewBinding(BookVideoActivity.LandControlView target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is absent from source or the view found has
    // another type; the quoted field name is what that error reports.
    target.videoLandBarBack = Utils.findRequiredViewAsType(source, R.id.video_land_bar_back, "field 'videoLandBarBack'", ImageView.class);
    target.videoLandBarTitle = Utils.findRequiredViewAsType(source, R.id.video_land_bar_title, "field 'videoLandBarTitle'", TextView.class);
    target.speedView = Utils.findRequiredViewAsType(source, R.id.video_land_bar_speed, "field 'speedView'", TextView.class);
    target.videoLandBarTopBg = Utils.findRequiredViewAsType(source, R.id.video_land_bar_top_bg, "field 'videoLandBarTopBg'", ImageView.class);
    target.videoLandBarTimeCurr = Utils.findRequiredViewAsType(source, R.id.video_land_bar_time_curr, "field 'videoLandBarTimeCurr'", TextView.class);
    // The progress bar is bound as a SeekBar, so the view at this id in the layout must be one.
    target.videoLandBarProgress = Utils.findRequiredViewAsType(source, R.id.video_land_bar_progress, "field 'videoLandBarProgress'", SeekBar.class);
    target.videoLandBarTimeTotal = Utils.findRequiredViewAsType(source, R.id.video_land_bar_time_total, "field 'videoLandBarTimeTotal'", TextView.class);
    target.videoLandBarPlay = Utils.findRequiredViewAsType(source, R.id.video_land_bar_play, "field 'videoLandBarPlay'", ImageView.class);
    target.videoLandBarDisFullScreen = Utils.findRequiredViewAsType(source, R.id.video_land_bar_dis_full_screen, "field 'videoLandBarDisFullScreen'", ImageView.class);
  }

  @Override
  public void unbind() {
    BookVideoActivity.LandControlView target = this.target;
    // A second unbind throws here, because the first one already cleared target. The field is
    // nulled before the views, so any later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.videoLandBarBack = null;
    target.videoLandBarTitle = null;
    target.speedView = null;
    target.videoLandBarTopBg = null;
    target.videoLandBarTimeCurr = null;
    target.videoLandBarProgress = null;
    target.videoLandBarTimeTotal = null;
    target.videoLandBarPlay = null;
    target.videoLandBarDisFullScreen = null;
  }
}
