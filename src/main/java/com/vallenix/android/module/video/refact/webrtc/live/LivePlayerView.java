package com.vallenix.android.module.video.refact.webrtc.live;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.PlayerPresenter;
import com.vallenix.android.truman.common.data.Message;
import com.vallenix.android.truman.common.data.Speaker;

import unnamed.Consumer;
import unnamed.MicViewContract;
import unnamed.RedPacketEventListener;

/**
 * The video area of the live page: the preview the room's video draws into, the teacher's
 * speaker shown by the mic presenter, a tip line (network state, scrolling chat) and how long
 * the class has been watched ({@link #getPlayTime()}, in seconds).
 */
public class LivePlayerView implements LivePlayerPresenter.View, PlayerPresenter.PlayerView, MicViewContract,
        RedPacketEventListener {

    public final FbActivity activity;
    public final ConstraintLayout videoArea;
    public final TextView tipView;
    public final FrameLayout previewView;
    public MicPresenter micPresenter;
    public Speaker speaker;
    public boolean videoEnabled = true;
    public boolean controlsVisible = true;
    public boolean scrollMessagesShown;
    /** When the video started, by the uptime clock; 0 before. */
    public long playStart;

    public LivePlayerView(FbActivity activity, ConstraintLayout videoArea, TextView tipView) {
        this.activity = activity;
        this.videoArea = videoArea;
        this.tipView = tipView;
        previewView = new FrameLayout(activity);
        videoArea.addView(previewView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        tipView.setVisibility(View.GONE);
    }

    public View getPreviewView() {
        return previewView;
    }

    public void setMicPresenter(MicPresenter micPresenter) {
        this.micPresenter = micPresenter;
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
    }

    /** Shows or hides the teacher's video; the audio goes on. */
    public void setVideoEnabled(boolean enabled) {
        videoEnabled = enabled;
        previewView.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    /** The seconds since the video started. */
    public int getPlayTime() {
        return playStart == 0 ? 0 : (int) ((SystemClock.uptimeMillis() - playStart) / 1000);
    }

    public void showScrollMessages() {
        scrollMessagesShown = true;
    }

    /** Stops the scrolling chat; clear also takes away the message shown. */
    public void hideScrollMessages(boolean clear) {
        scrollMessagesShown = false;
        if (clear || tipView.getTag() instanceof Message) {
            tipView.setTag(null);
            tipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStarted() {
        if (playStart == 0) {
            playStart = SystemClock.uptimeMillis();
        }
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void showTip(String tip) {
        tipView.setTag(null);
        tipView.setText(tip);
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScrollMessage(Message message) {
        if (!scrollMessagesShown || message == null) {
            return;
        }
        tipView.setTag(message);
        tipView.setText(message.getUserName() + "：" + message.getContent());
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSpeaker(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo) {
        this.speaker = speaker;
        previewView.setContentDescription(speaker == null ? null : "speaker " + speaker.getId());
        if (smallVideo != null) {
            smallVideo.accept(videoMicOpen);
        }
    }
}
