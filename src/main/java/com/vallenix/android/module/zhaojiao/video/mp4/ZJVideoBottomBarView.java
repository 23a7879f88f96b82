/*
 * An Mp4 bottom bar that adds three views in code to the bound ConstraintLayout root: a live
 * status icon and a time label aligned to play_status, and an expand icon at the right edge. The
 * progress area is re-anchored to end left of the expand icon. compactMode switches between these
 * live indicators and the normal playback controls. The expand icon toggles an optional
 * collapsibleView, updates its own image and reports the new visibility to expandListener.
 */
package com.vallenix.android.module.zhaojiao.video.mp4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.play.page.mp4.Mp4BottomBar;
import com.vallenix.android.module.zhaojiao.video.R;

import unnamed.Callback2;
import unnamed.DimenUtil;
import unnamed.ViewUtils;

public class ZJVideoBottomBarView extends Mp4BottomBar {
    public ImageView expandIcon;
    public ImageView liveStatusIcon;
    public TextView timeText;
    /**
     * This is the optional view that the expand icon shows and hides; while it is null, clicks do
     * nothing and orientation changes leave the icon image alone.
     */
    public View collapsibleView;

    /**
     * This flag is read only by onOrientationChanged and updateControlsVisibility, so setting it
     * has no visible effect until one of them runs.
     */
    public boolean compactMode;
    public Callback2<Boolean> expandListener;

    public ZJVideoBottomBarView(Context context) {
        super(context);

        liveStatusIcon = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.zjvideo_item_state, binding.getRoot(), false);
        liveStatusIcon.setImageResource(R.drawable.video_living);
        // The icon gets a generated id so that timeText can be constrained to its right.
        liveStatusIcon.setId(View.generateViewId());
        // -2 is WRAP_CONTENT for both width and height, and a leftToLeft of 0 is the parent id,
        // which pins the icon to the parent's left edge.
        ConstraintLayout.LayoutParams viewLp = new ConstraintLayout.LayoutParams(-2, -2);
        viewLp.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.video_bar_parent_left_margin);
        viewLp.leftToLeft = 0;
        viewLp.topToTop = R.id.play_status;
        binding.getRoot().addView(liveStatusIcon, viewLp);

        timeText = new TextView(context);
        timeText.setTextSize(11);
        timeText.setTextColor(context.getResources().getColor(R.color.white));
        ConstraintLayout.LayoutParams timeViewLp = new ConstraintLayout.LayoutParams(-2, -2);
        // Tying both top and bottom to play_status centres the text vertically on it.
        timeViewLp.bottomToBottom = timeViewLp.topToTop = R.id.play_status;
        timeViewLp.leftToRight = liveStatusIcon.getId();
        timeViewLp.leftMargin = DimenUtil.dp2px(2);
        binding.getRoot().addView(timeText, timeViewLp);

        expandIcon = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.zjvideo_item_state, binding.getRoot(), false);
        expandIcon.setImageResource(R.drawable.video_land_right_area_expand);
        // The icon gets a generated id so that the progress area can end to its left.
        expandIcon.setId(View.generateViewId());
        ConstraintLayout.LayoutParams expandLp = new ConstraintLayout.LayoutParams(-2, -2);
        expandLp.rightToRight = 0;
        expandLp.topToTop = R.id.play_status;
        expandLp.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.video_bar_item_gap);
        binding.getRoot().addView(expandIcon, expandLp);

        ConstraintLayout.LayoutParams tameLp = (ConstraintLayout.LayoutParams) binding.progressArea.getLayoutParams();
        // -1 is UNSET, which clears the end constraint so that the rightToLeft anchor on the
        // expand icon takes effect instead.
        tameLp.endToEnd = -1;
        tameLp.rightToLeft = expandIcon.getId();
        tameLp.rightMargin = DimenUtil.dp2px(10);
        binding.progressArea.setLayoutParams(tameLp);

        bindExpandClick();
    }

    public void setTime(String time) {
        timeText.setText(time);
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        boolean isLandscape = ViewUtils.isLandscape(orientation);
        if (collapsibleView != null) {
            // This keeps the icon image in step with the collapsible view's current visibility.
            applyExpandIcon(expandIcon, ViewUtils.isVisible(collapsibleView));
        }

        if (compactMode) {
            binding.fullscreenButton.setVisibility(View.GONE);
        } else {
            binding.fullscreenButton.setVisibility(View.VISIBLE);
        }

        // In portrait the expand icon is hidden here, even though updateControlsVisibility makes
        // it visible in both modes.
        expandIcon.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    public void updateControlsVisibility() {
        if (compactMode) {
            // playStatus becomes INVISIBLE rather than GONE, so it keeps its space and the views
            // constrained to it keep their anchor.
            binding.playStatus.setVisibility(View.INVISIBLE);
            binding.seekBar.setVisibility(View.GONE);
            binding.currentTime.setVisibility(View.GONE);
            binding.totalTime.setVisibility(View.GONE);
            binding.fullscreenButton.setVisibility(View.GONE);
            liveStatusIcon.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
        } else {
            binding.playStatus.setVisibility(View.VISIBLE);
            binding.seekBar.setVisibility(View.VISIBLE);
            binding.currentTime.setVisibility(View.VISIBLE);
            binding.totalTime.setVisibility(View.VISIBLE);
            binding.fullscreenButton.setVisibility(View.VISIBLE);
            liveStatusIcon.setVisibility(View.GONE);
            timeText.setVisibility(View.GONE);
        }
        expandIcon.setVisibility(View.VISIBLE);
    }

    public final void applyExpandIcon(ImageView view, boolean isExpanded) {
        view.setImageResource(isExpanded ? com.vallenix.android.module.video.R.drawable.video_land_right_area_collapse : com.vallenix.android.module.video.R.drawable.video_land_right_area_expand);
    }

    public final void bindExpandClick() {
        expandIcon.setOnClickListener(this::onClickExpand);
    }

    private void onClickExpand(View view) {
        if (collapsibleView != null) {
            // 8 is GONE and 0 is VISIBLE, so each click flips visibility, and both the icon image
            // and the listener read the new state.
            collapsibleView.setVisibility(ViewUtils.isVisible(collapsibleView) ? 8 : 0);
            applyExpandIcon(expandIcon, ViewUtils.isVisible(collapsibleView));
            if (expandListener != null) {
                expandListener.accept(ViewUtils.isVisible(collapsibleView));
            }
        }
    }
}
