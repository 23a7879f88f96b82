/*
 * Connects a MicBaseView to its inflated layout. The constructor looks up five views by id in
 * source and assigns them to the target's public fields, failing when a view is missing or of the
 * wrong type. unbind clears those fields and the stored target.
 */
package com.vallenix.android.module.video.refact.webrtc.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.video.R;

import butterknife.internal.Utils;

public class MicBaseView_ViewBinding implements Unbinder {
  private MicBaseView target;

  /**
   * ButterKnife.bind(this, rootView) in MicBaseView's constructor creates this object with the
   * panel root as source.
   */
  @UiThread
  public MicBaseView_ViewBinding(MicBaseView target, View source) {
    this.target = target;
    target.portTeacherArea = Utils.findRequiredViewAsType(source, R.id.chat_mic_port_teacher_area, "field 'portTeacherArea'", ConstraintLayout.class);
    target.currMicUserArea = Utils.findRequiredViewAsType(source, R.id.chat_mic_curr_user, "field 'currMicUserArea'", ConstraintLayout.class);
    target.micQueueRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_mic_queue_recycler_view, "field 'micQueueRecyclerView'", RecyclerView.class);
    target.micQueueEmptyView = Utils.findRequiredViewAsType(source, R.id.chat_mic_queue_empty, "field 'micQueueEmptyView'", TextView.class);
    target.micStatusBtn = Utils.findRequiredViewAsType(source, R.id.chat_mic_status_btn, "field 'micStatusBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MicBaseView target = this.target;
    // A second unbind throws here, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.portTeacherArea = null;
    target.currMicUserArea = null;
    target.micQueueRecyclerView = null;
    target.micQueueEmptyView = null;
    target.micStatusBtn = null;
  }
}
