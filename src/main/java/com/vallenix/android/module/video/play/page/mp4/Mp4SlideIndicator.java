package com.vallenix.android.module.video.play.page.mp4;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows and applies the level a vertical drag sets on the mp4 page: the window's brightness or
 * the music volume. A drag moves the level from where it was when the drag began by the share of
 * the view's height dragged; {@link #hide()} ends the drag.
 */
public class Mp4SlideIndicator {

    public final Activity activity;
    public final TextView label;
    public final boolean brightness;
    /** The level (0 to 1) when the drag began; below 0 while no drag is going on. */
    private float startLevel = -1f;

    public Mp4SlideIndicator(Activity activity, TextView label, boolean brightness) {
        this.activity = activity;
        this.label = label;
        this.brightness = brightness;
    }

    /** The drag has moved this share of the view's height (up is positive). */
    public void update(float percent) {
        if (startLevel < 0) {
            startLevel = currentLevel();
        }
        float level = Math.max(0f, Math.min(1f, startLevel + percent));
        apply(level);
        label.setText(String.format(Locale.ROOT, "%s %d%%", brightness ? "亮度" : "音量", Math.round(level * 100)));
        label.setVisibility(View.VISIBLE);
    }

    public void hide() {
        startLevel = -1f;
        label.setVisibility(View.GONE);
    }

    private float currentLevel() {
        if (brightness) {
            float b = activity.getWindow().getAttributes().screenBrightness;
            return b < 0 ? 0.5f : b;
        }
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 1f / max;
    }

    private void apply(float level) {
        if (brightness) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = level;
            activity.getWindow().setAttributes(attributes);
        } else {
            AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(level * max), 0);
        }
    }
}
