package com.vallenix.android.module.video.play.page.mp4;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.vallenix.android.module.video.databinding.VideoMp4BottomBarBinding;

import unnamed.TimeFormatter;
import unnamed.ViewUtils;

/**
 * The bottom bar of the mp4 player: play/pause, the progress with the times played and in all,
 * the speed, the quality and full screen. What the user does goes to its {@link Listener}.
 */
public class Mp4BottomBar extends FrameLayout {

    /** Hears the user on the bar. */
    public interface Listener {
        void onPlayClick();

        /** The user moved the progress to this position, in milliseconds. */
        void onSeekTo(int positionMs);

        void onFullscreenClick();

        /** The user began to drag the progress. */
        default void onSeekStart() {
        }
    }

    public final VideoMp4BottomBarBinding binding;
    public Listener listener;
    public float speed = 1.0f;

    public Mp4BottomBar(Context context) {
        super(context);
        binding = VideoMp4BottomBarBinding.inflate(LayoutInflater.from(context), this, true);
        binding.playStatus.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlayClick();
            }
        });
        binding.fullscreenButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFullscreenClick();
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onSeekTo(seekBar.getProgress());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Shows the speed the video plays at: 1.25 gives "1.25X", 1 gives "1.0X". */
    public void setSpeed(float speed) {
        this.speed = speed;
        binding.speed.setText(Float.toString(speed) + "X");
    }

    public void setPlaying(boolean playing) {
        binding.playStatus.setSelected(playing);
    }

    /** Shows the position played of the length, both in milliseconds. */
    public void setProgress(int durationMs, int currentMs) {
        binding.seekBar.setMax(Math.max(durationMs, 0));
        binding.seekBar.setProgress(Math.max(currentMs, 0));
        binding.currentTime.setText(TimeFormatter.formatTime(currentMs));
        binding.totalTime.setText(TimeFormatter.formatTime(durationMs));
    }

    /** The position shown, in seconds. */
    public int getCurrentSeconds() {
        return binding.seekBar.getProgress() / 1000;
    }

    /** The length shown, in seconds. */
    public int getTotalSeconds() {
        return binding.seekBar.getMax() / 1000;
    }

    /** Shows the position of the length, both in seconds (as a drag previews it). */
    public void updateProgress(int seconds, int totalSeconds) {
        setProgress(totalSeconds * 1000, seconds * 1000);
    }

    /** The player's controls were shown or hidden: the bar follows them. */
    public void onVisibilityChanged(int visibility) {
        setVisibility(visibility);
    }

    /** The full screen button shows whether the page is in landscape. */
    public void onOrientationChanged(int orientation) {
        binding.fullscreenButton.setSelected(ViewUtils.isLandscape(orientation));
    }
}
