package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.databinding.VideoNormalReplayBottomBarBinding;
import com.vallenix.android.module.video.refact.webrtc.offline.OfflinePlayerPresenter;

import java.util.Locale;

/**
 * The bottom bar of a replay (video_normal_replay_bottom_bar): play and pause, the position bar
 * with the time played and the length, the speed, the full screen, orientation and video
 * switches, and the entry of the episode list. Positions are in seconds.
 */
public class ControlBarPresenter implements OfflineReplayHelper.Listener, RedPacketEventListener {

    public final Episode episode;
    public final int courseType;
    public final LinearLayout container;
    public final LinearLayout rightArea;
    public final FbActivity activity;
    public final Consumer2<Void> onSpeedClick;
    /** Hears true when the bars show again, false when the video is left alone. */
    public final Consumer2<Boolean> onControlsShown;
    public final VideoNormalReplayBottomBarBinding binding;
    public Consumer2<Boolean> videoSwitchListener;
    public boolean fullScreen;
    public boolean tracking;
    public int progress;
    public int duration;

    public ControlBarPresenter(Episode episode, int courseType, LinearLayout container, LinearLayout rightArea,
                               FbActivity activity, Consumer2<Void> onSpeedClick, Consumer2<Boolean> onControlsShown) {
        this.episode = episode;
        this.courseType = courseType;
        this.container = container;
        this.rightArea = rightArea;
        this.activity = activity;
        this.onSpeedClick = onSpeedClick;
        this.onControlsShown = onControlsShown;
        binding = VideoNormalReplayBottomBarBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        container.addView(binding.getRoot());
        binding.episodeTreeEntry.setVisibility(View.GONE);
        binding.speed.setOnClickListener(v -> onSpeedClick.accept(null));
        binding.fullScreenSwitch.setOnClickListener(v -> {
            fullScreen = !fullScreen;
            binding.fullScreenSwitch.setSelected(fullScreen);
            onControlsShown.accept(!fullScreen);
        });
        binding.orientationSwitch.setOnClickListener(v -> activity.setRequestedOrientation(
                LayoutDirectionUtils.isLandscape(activity.getResources().getConfiguration().orientation)
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
        updateProgress(0, 0);
    }

    /** Play, pause and the position bar act on the player. */
    public void bind(OfflinePlayerPresenter player, SidebarPresenter sidebar) {
        binding.play.setOnClickListener(v -> {
            player.togglePlay();
            sidebar.show();
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (fromUser) {
                    binding.leftProgressText.setText(formatTime(value));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
                sidebar.show();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                progress = seekBar.getProgress();
                player.seekTo(progress);
            }
        });
        setSpeed(player.getSpeed());
    }

    /** Shows the speed the replay plays at: 1.25 gives "1.25X", 1 gives "1.0X". */
    @Override
    public void setSpeed(float speed) {
        binding.speed.setText(String.format(Locale.ROOT, "%sX", speed));
    }

    public View findView(int id) {
        return binding.getRoot().findViewById(id);
    }

    public boolean hasVideoSwitch() {
        return videoSwitchListener != null;
    }

    /**
     * Shows the video switch in the given state; with a listener the switch works, without one it
     * stays hidden.
     */
    public void initVideoSwitch(boolean on, Consumer2<Boolean> listener) {
        videoSwitchListener = listener;
        binding.videoSwitch.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        binding.videoSwitch.setSelected(on);
        binding.videoSwitch.setOnClickListener(v -> setVideoSwitch(!binding.videoSwitch.isSelected()));
    }

    /** Turns the video on (true) or off and tells the switch's listener. */
    public void setVideoSwitch(boolean on) {
        binding.videoSwitch.setSelected(on);
        if (videoSwitchListener != null) {
            videoSwitchListener.accept(on);
        }
    }

    /** Shows the episode list entry; a tap tells the listener whether the page is in landscape. */
    public void setOnEpisodeListClickListener(Consumer2<Boolean> listener) {
        binding.episodeTreeEntry.setVisibility(View.VISIBLE);
        binding.episodeTreeEntry.setOnClickListener(v -> listener.accept(
                LayoutDirectionUtils.isLandscape(activity.getResources().getConfiguration().orientation)));
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void updateProgress(int position, int duration) {
        this.duration = duration;
        binding.seekBar.setMax(Math.max(duration, 0));
        binding.rightProgressText.setText(formatTime(duration));
        if (tracking) {
            return;
        }
        progress = position;
        binding.seekBar.setProgress(position);
        binding.leftProgressText.setText(formatTime(position));
    }

    @Override
    public void setPlaying(boolean playing) {
        binding.play.setSelected(playing);
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 65 gives "01:05", 3725 gives "1:02:05" (the play time format of {@link TimeFormatter#formatDuration(long)}). */
    public static String formatTime(int seconds) {
        return TimeFormatter.formatDuration(seconds * 1000L);
    }
}
