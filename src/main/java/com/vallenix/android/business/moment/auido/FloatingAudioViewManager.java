package com.vallenix.android.business.moment.auido;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vallenix.android.business.moment.bean.Audio;

import unnamed.AudioData;
import unnamed.AudioPlayer;

/**
 * Shows a page's floating audio view while the audio player has audio and hides it when the audio
 * stops, for as long as the page lives.
 */
public class FloatingAudioViewManager implements AudioPlayer.Listener {

    /** Told when the floating view is shown or hidden. */
    public interface OnShowListener {
        void onShow(boolean show);
    }

    private Activity activity;
    private FloatingAudioView view;
    private OnShowListener onShowListener;

    /** Follows the player for the page's lifetime: from now until the lifecycle is destroyed. */
    public void attach(Activity activity, Lifecycle lifecycle, FloatingAudioView view) {
        this.activity = activity;
        this.view = view;
        AudioPlayer.getInstance().addListener(this);
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                restore();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                AudioPlayer.getInstance().removeListener(this);
                this.view = null;
            }
        });
        restore();
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    /** Shows or hides the view after whether the player has audio now. */
    public void restore() {
        setShown(AudioPlayer.getInstance().getCurrentAudio() != null);
    }

    private void setShown(final boolean show) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            FloatingAudioView v = view;
            if (v == null || v.isShowing() == show) {
                return;
            }
            if (show) {
                v.show();
            } else {
                v.hide();
            }
            if (onShowListener != null) {
                onShowListener.onShow(show);
            }
        });
    }

    @Override
    public void onAudioStart(AudioData audio) {
        setShown(true);
    }

    @Override
    public void onAudioUpdate(Audio audio) {
        setShown(true);
    }

    @Override
    public void onAudioStop(Audio audio) {
        setShown(false);
    }
}
