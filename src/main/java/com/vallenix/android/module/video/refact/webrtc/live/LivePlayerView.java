package com.vallenix.android.module.video.refact.webrtc.live;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.refact.webrtc.common.BasePlayerView;
import com.vallenix.android.truman.common.data.Message;

/**
 * The video area of the live page: the preview the room's video draws into, the teacher's
 * speaker shown by the mic presenter, a tip line (network state, scrolling chat) and how long
 * the class has been watched ({@link #getPlayTime()}, in seconds).
 */
public class LivePlayerView extends BasePlayerView<MicPresenter> implements LivePlayerPresenter.View {

    public final TextView tipView;
    public boolean controlsVisible = true;
    public boolean scrollMessagesShown;
    /** When the video started, by the uptime clock; 0 before. */
    public long playStart;

    public LivePlayerView(FbActivity activity, ConstraintLayout videoArea, TextView tipView) {
        super(activity, videoArea);
        this.tipView = tipView;
        tipView.setVisibility(View.GONE);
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
}
