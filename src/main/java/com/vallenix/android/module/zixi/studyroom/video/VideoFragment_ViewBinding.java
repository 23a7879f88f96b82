/*
 * Fills the view fields of a VideoFragment from its root view. Each field is looked up by resource
 * ID in the given source and assigned directly, so the fragment's fields must be visible to this
 * class. Every lookup is required and typed, so a missing ID or a view of the wrong class stops
 * construction with an exception naming the field.
 */
package com.vallenix.android.module.zixi.studyroom.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.ui.DotsIndicator;
import com.vallenix.android.ui.RoundCornerButton;

import butterknife.internal.Utils;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread before any of these fields are read, since VideoFragment uses
     * them without null checks.
     */
    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.room_view_pager, "field 'viewPager'", ViewPager2.class);
        target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
        target.titleBgView = Utils.findRequiredViewAsType(source, R.id.room_title_bg, "field 'titleBgView'", RoundCornerButton.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'titleView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.room_time, "field 'timeView'", TextView.class);
        // The close button, step area and step background are plain View, so only their presence
        // is checked.
        target.closeView = Utils.findRequiredView(source, R.id.room_close, "field 'closeView'");
        target.stepArea = Utils.findRequiredView(source, R.id.room_step_area, "field 'stepArea'");
        target.stepImageView = Utils.findRequiredViewAsType(source, R.id.room_step_icon, "field 'stepImageView'", ImageView.class);
        target.stepTextView = Utils.findRequiredViewAsType(source, R.id.room_step_text, "field 'stepTextView'", TextView.class);
        target.stepBgView = Utils.findRequiredView(source, R.id.room_step_bg, "field 'stepBgView'");
        target.inputContainer = Utils.findRequiredViewAsType(source, R.id.room_message_input_container, "field 'inputContainer'", ViewGroup.class);
    }

    /** This binding keeps no reference to its target, so there is nothing to release. */
    @Override
    public void unbind() {
    }
}
