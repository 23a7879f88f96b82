package com.vallenix.android.module.video.refact.webrtc.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.truman.common.data.Speaker;

import unnamed.Consumer;
import unnamed.MicViewContract;
import unnamed.RedPacketEventListener;

/**
 * The video area of a live or replay page: the preview the engine draws into, laid at the back of
 * the area, and the speaker that the page's mic presenter (an M) shows.
 */
public abstract class BasePlayerView<M> implements PlayerPresenter.PlayerView, MicViewContract,
        RedPacketEventListener {

    public final FbActivity activity;
    public final ConstraintLayout videoArea;
    public final FrameLayout previewView;
    public M micPresenter;
    public Speaker speaker;
    public boolean videoEnabled = true;

    public BasePlayerView(FbActivity activity, ConstraintLayout videoArea) {
        this.activity = activity;
        this.videoArea = videoArea;
        previewView = new FrameLayout(activity);
        videoArea.addView(previewView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getPreviewView() {
        return previewView;
    }

    public void setMicPresenter(M micPresenter) {
        this.micPresenter = micPresenter;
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
