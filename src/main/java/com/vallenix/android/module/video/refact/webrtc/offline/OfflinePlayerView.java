package com.vallenix.android.module.video.refact.webrtc.offline;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.BasePlayerView;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;

/**
 * The video of a replay page: the preview the engine draws into, a "paused" sign, the audio-only
 * sign while the video is off, the scrolling subtitle, and the speaker of the replay's mic.
 */
public class OfflinePlayerView extends BasePlayerView<MicPresenter> implements PlayerPresenter.UiListener {

    public final TextView stateView;
    public final TextView subtitleView;
    public boolean playing;
    public boolean controlsHidden;
    /** Whether the scrolling subtitle is switched on; it shows while the controls are not hidden. */
    public boolean subtitleOn;

    public OfflinePlayerView(FbActivity activity, ConstraintLayout videoArea) {
        super(activity, videoArea);
        stateView = new TextView(activity);
        stateView.setGravity(Gravity.CENTER);
        previewView.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        subtitleView = new TextView(activity);
        subtitleView.setVisibility(View.GONE);
        previewView.addView(subtitleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateState();
    }

    /** With the controls hidden the video is left alone: no subtitle over it. */
    public void setControlsHidden(boolean hidden) {
        controlsHidden = hidden;
        subtitleView.setVisibility(subtitleOn && !hidden ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the video; the audio goes on. */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        updateState();
    }

    @Override
    public void setPlaying(boolean playing) {
        this.playing = playing;
        updateState();
    }

    private void updateState() {
        String state = !playing ? "已暂停" : !videoEnabled ? "音频播放中" : "";
        stateView.setText(state);
        stateView.setVisibility(state.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The part of the replay's video that plays; a replay here is one part. */
    public int getHlsIndex() {
        return 0;
    }

    public void showScrollSubtitle() {
        subtitleOn = true;
        if (controlsHidden) {
            return;
        }
        subtitleView.setVisibility(View.VISIBLE);
    }

    /** Stops the scrolling subtitle; clear also takes away the line shown. */
    public void closeScrollSubtitle(boolean clear) {
        subtitleOn = false;
        subtitleView.setVisibility(View.GONE);
        if (clear) {
            subtitleView.setText("");
        }
    }
}
