/*
 * Connects ZJFeedbackActivity's annotated view fields to the inflated layout by view id. Each
 * lookup is required, so a missing view or one of the wrong type fails with a message that names
 * the field. unbind clears both the target and every view field. The instance can be unbound only
 * once, because a second call finds the target already null and throws.
 */
package com.vallenix.android.zjsetting.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.zjsetting.R;

import butterknife.internal.Utils;

public class ZJFeedbackActivity_ViewBinding implements Unbinder {
  public ZJFeedbackActivity target;

  @UiThread
  public ZJFeedbackActivity_ViewBinding(ZJFeedbackActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the view is absent or has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedbackText'", EditText.class);
    target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
    target.contactText = Utils.findRequiredViewAsType(source, R.id.contact_text, "field 'contactText'", EditText.class);
    target.submitFeedback = Utils.findRequiredViewAsType(source, R.id.submit_feedback, "field 'submitFeedback'", Button.class);
    target.viewWordsNum = Utils.findRequiredViewAsType(source, R.id.viewWordsNum, "field 'viewWordsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJFeedbackActivity target = this.target;
    // The null check makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.feedbackText = null;
    target.imageList = null;
    target.contactText = null;
    target.submitFeedback = null;
    target.viewWordsNum = null;
  }
}
