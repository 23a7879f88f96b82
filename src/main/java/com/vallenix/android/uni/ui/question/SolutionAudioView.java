/*
 * Shows a solution's audio clip with a seek bar and elapsed and total time labels, and drives
 * playback through a MediaPlayControl supplied from outside. User taps on the AudioPlayerView
 * reach its Delegate, which plays, pauses or seeks. Player events come back through playListener,
 * which starts and stops a Handler poll that redraws the labels every 100 ms. audioUrl links this
 * view to the controller's current source: setMediaPlayControl and onAttachedToWindow restore
 * state only when the controller holds this clip. The poll stops itself once the view leaves its
 * window, and onAttachedToWindow restarts it.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.service.MediaPlayService;
import com.vallenix.android.uni.ui.AudioPlayerView;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.DensityUtils;
import unnamed.DownloadSettings;
import unnamed.Logger;
import unnamed.MediaPlayControl;
import unnamed.TextSizeAdjustable;

public class SolutionAudioView extends FbLinearLayout implements TextSizeAdjustable {
    @ViewId(R.id.audio_player)
    private AudioPlayerView audioPlayerView;
    /**
     * Asked on every play tap. init's onPlay calls it without a null check, so it must be set
     * before the user can tap play.
     */
    private AudioPlayDelegate delegate;
    /**
     * Identifies this view's clip to the shared controller. play does nothing beyond marking the
     * button as playing while it is null.
     */
    String audioUrl;
    @ViewId(R.id.text_current)
    private TextView currentView;
    @ViewId(R.id.ubb_title)
    UniUbbView titleView;
    @ViewId(R.id.text_total)
    private TextView totalView;
    /**
     * Shared player. onPause, onSeek and setBufferPercent dereference it unchecked, so it must be
     * set before the user can pause or seek and before playListener is installed.
     */
    private MediaPlayControl mediaPlayControl;
    /**
     * Installed on the controller each time play runs; each handler updates this view's button,
     * bar and labels.
     */
    private MediaPlayService.PlayerCallback playListener;
    /**
     * Created in the constructor on the constructing thread's Looper. The same handler posts and
     * cancels progressRunnable, so removals always match earlier posts.
     */
    private Handler handler;
    private Runnable progressRunnable;
    /**
     * Set when the poll finds the view detached and cleared by onAttachedToWindow, which uses it
     * to decide whether to restart polling.
     */
    private boolean progressDetached;

    public interface AudioPlayDelegate {
        boolean canPlay();
    }

    /**
     * All three constructors build the same handler, poll and callback, so a change to one must be
     * copied to the other two.
     */
    public SolutionAudioView(Context context) {
        super(context);
        this.handler = new Handler();
        this.progressRunnable = new Runnable() {
            @Override
            public final void run() {
                // A null window token means the view is detached. Polling ends here, and the flag
                // lets onAttachedToWindow resume it.
                if (SolutionAudioView.this.getWindowToken() == null) {
                    SolutionAudioView.this.progressDetached = true;
                    return;
                }
                int currentPosition = SolutionAudioView.this.mediaPlayControl.getCurrentPosition();
                // Reposting before updating the labels keeps a tick every 100 ms until a callback
                // removes it or the view detaches.
                SolutionAudioView.this.handler.postDelayed(this, 100);
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(currentPosition);
            }
        };
        this.playListener = new MediaPlayService.PlayerCallback() {
            @Override
            public final void onSeekStart() {
                // Stopping the poll while the user drags keeps it from overwriting the position
                // being chosen.
                removeProgressCallbacks();
            }

            @Override
            public final void onError2() {
                // With a network present the error is logged and a generic message is shown;
                // without one the network-unavailable string is shown. Both paths end in onPause,
                // which stops the button and the poll.
                if (DownloadSettings.getInstance().isNetworkAvailable()) {
                    Logger.log(SolutionAudioView.this, "audio error");
                    DensityUtils.showToast(SolutionAudioView.this.getContext(), "音频出错啦");
                } else {
                    DensityUtils.showToastRes(SolutionAudioView.this.getContext(), R.string.network_not_available);
                }
                onPause();
            }

            @Override
            public final void onPlayStateChanged(boolean playing) {
                SolutionAudioView.this.audioPlayerView.setPlaying(true);
                // Removing before posting leaves at most one poll queued, however often this
                // fires.
                removeProgressCallbacks();
                if (playing) {
                    postProgressCallbacks();
                }
            }

            @Override
            public final void onPause() {
                SolutionAudioView.this.audioPlayerView.setPlaying(false);
                removeProgressCallbacks();
            }

            @Override
            public final void onPrepared2(int duration) {
                // Seeking is enabled only here and in refreshPlayState; init leaves it off.
                SolutionAudioView.this.audioPlayerView.touchable = true;
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(duration);
                postProgressCallbacks();
            }

            @Override
            public final void onSeekComplete2() {
                postProgressCallbacks();
            }

            @Override
            public final void onPlaybackReset() {
                // A reset stops the button and the poll, then sets the elapsed time and buffered
                // bar back to zero.
                onPause();
                SolutionAudioView.this.showCurrentTime(0);
                SolutionAudioView.this.setBufferPercent(0);
            }

            @Override
            public final void onBufferUpdate(int percent) {
                SolutionAudioView.this.setBufferPercent(percent);
            }

            private void postProgressCallbacks() {
                // The first tick waits 100 ms, the same interval the runnable reposts itself with.
                SolutionAudioView.this.handler.postDelayed(SolutionAudioView.this.progressRunnable, 100);
            }

            private void removeProgressCallbacks() {
                SolutionAudioView.this.handler.removeCallbacks(SolutionAudioView.this.progressRunnable);
            }
        };
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public SolutionAudioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new Handler();
        this.progressRunnable = new Runnable() {
            @Override
            public final void run() {
                if (SolutionAudioView.this.getWindowToken() == null) {
                    SolutionAudioView.this.progressDetached = true;
                    return;
                }
                int currentPosition = SolutionAudioView.this.mediaPlayControl.getCurrentPosition();
                SolutionAudioView.this.handler.postDelayed(this, 100);
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(currentPosition);
            }
        };
        this.playListener = new MediaPlayService.PlayerCallback() {
            @Override
            public final void onSeekStart() {
                removeProgressCallbacks();
            }

            @Override
            public final void onError2() {
                if (DownloadSettings.getInstance().isNetworkAvailable()) {
                    Logger.log(SolutionAudioView.this, "audio error");
                    DensityUtils.showToast(SolutionAudioView.this.getContext(), "音频出错啦");
                } else {
                    DensityUtils.showToastRes(SolutionAudioView.this.getContext(), R.string.network_not_available);
                }
                onPause();
            }

            @Override
            public final void onPlayStateChanged(boolean playing) {
                SolutionAudioView.this.audioPlayerView.setPlaying(true);
                removeProgressCallbacks();
                if (playing) {
                    postProgressCallbacks();
                }
            }

            @Override
            public final void onPause() {
                SolutionAudioView.this.audioPlayerView.setPlaying(false);
                removeProgressCallbacks();
            }

            @Override
            public final void onPrepared2(int duration) {
                SolutionAudioView.this.audioPlayerView.touchable = true;
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(duration);
                postProgressCallbacks();
            }

            @Override
            public final void onSeekComplete2() {
                postProgressCallbacks();
            }

            @Override
            public final void onPlaybackReset() {
                onPause();
                SolutionAudioView.this.showCurrentTime(0);
                SolutionAudioView.this.setBufferPercent(0);
            }

            @Override
            public final void onBufferUpdate(int percent) {
                SolutionAudioView.this.setBufferPercent(percent);
            }

            private void postProgressCallbacks() {
                SolutionAudioView.this.handler.postDelayed(SolutionAudioView.this.progressRunnable, 100);
            }

            private void removeProgressCallbacks() {
                SolutionAudioView.this.handler.removeCallbacks(SolutionAudioView.this.progressRunnable);
            }
        };
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public SolutionAudioView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.handler = new Handler();
        this.progressRunnable = new Runnable() {
            @Override
            public final void run() {
                if (SolutionAudioView.this.getWindowToken() == null) {
                    SolutionAudioView.this.progressDetached = true;
                    return;
                }
                int currentPosition = SolutionAudioView.this.mediaPlayControl.getCurrentPosition();
                SolutionAudioView.this.handler.postDelayed(this, 100);
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(currentPosition);
            }
        };
        this.playListener = new MediaPlayService.PlayerCallback() {
            @Override
            public final void onSeekStart() {
                removeProgressCallbacks();
            }

            @Override
            public final void onError2() {
                if (DownloadSettings.getInstance().isNetworkAvailable()) {
                    Logger.log(SolutionAudioView.this, "audio error");
                    DensityUtils.showToast(SolutionAudioView.this.getContext(), "音频出错啦");
                } else {
                    DensityUtils.showToastRes(SolutionAudioView.this.getContext(), R.string.network_not_available);
                }
                onPause();
            }

            @Override
            public final void onPlayStateChanged(boolean playing) {
                SolutionAudioView.this.audioPlayerView.setPlaying(true);
                removeProgressCallbacks();
                if (playing) {
                    postProgressCallbacks();
                }
            }

            @Override
            public final void onPause() {
                SolutionAudioView.this.audioPlayerView.setPlaying(false);
                removeProgressCallbacks();
            }

            @Override
            public final void onPrepared2(int duration) {
                SolutionAudioView.this.audioPlayerView.touchable = true;
                SolutionAudioView.this.showTotalTime(SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(duration);
                postProgressCallbacks();
            }

            @Override
            public final void onSeekComplete2() {
                postProgressCallbacks();
            }

            @Override
            public final void onPlaybackReset() {
                onPause();
                SolutionAudioView.this.showCurrentTime(0);
                SolutionAudioView.this.setBufferPercent(0);
            }

            @Override
            public final void onBufferUpdate(int percent) {
                SolutionAudioView.this.setBufferPercent(percent);
            }

            private void postProgressCallbacks() {
                SolutionAudioView.this.handler.postDelayed(SolutionAudioView.this.progressRunnable, 100);
            }

            private void removeProgressCallbacks() {
                SolutionAudioView.this.handler.removeCallbacks(SolutionAudioView.this.progressRunnable);
            }
        };
    }

    public void setDelegate(AudioPlayDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.progressDetached) {
            this.progressDetached = false;
            if (this.mediaPlayControl != null && this.mediaPlayControl.isCurrentSource(this.audioUrl)) {
                this.handler.postDelayed(this.progressRunnable, 100);
            }
        }
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Orientation 1 is LinearLayout.VERTICAL.
        setOrientation(1);
        inflater.inflate(R.layout.view_solution_audio, this, true);
        Injector.inject(this, this);
        // The bar ignores touches until a prepared source is seen, so no seek is computed from an
        // unknown duration.
        this.audioPlayerView.touchable = false;
        this.audioPlayerView.setDelegate(new AudioPlayerView.Delegate() {
            @Override
            public final void onPlay() {
                // When the delegate refuses, the button is reset to not playing so it does not
                // show a playback that never started.
                if (SolutionAudioView.this.delegate.canPlay()) {
                    SolutionAudioView.this.play();
                } else {
                    SolutionAudioView.this.audioPlayerView.setPlaying(false);
                }
            }

            @Override
            public final void onPause() {
                SolutionAudioView.this.audioPlayerView.setPlaying(false);
                SolutionAudioView.this.mediaPlayControl.pause();
            }

            @Override
            public final void onSeek(float progress, boolean complete) {
                // The bar fraction is scaled by the controller's duration in milliseconds, after
                // subtracting 0.0001 when above that value and using 0 otherwise. For progress 0.5
                // and duration 60000, (0.4999 × 60000) gives 29994 ms.
                int i = (int) ((progress > 0.0001F ? progress - 0.0001F : 0.0F) * SolutionAudioView.this.mediaPlayControl.getDuration());
                SolutionAudioView.this.showCurrentTime(i);
                // Only a finished drag seeks the player. Intermediate moves just update the label
                // and pause the poll through onSeekStart.
                if (complete) {
                    SolutionAudioView.this.mediaPlayControl.seekTo(i);
                } else {
                    SolutionAudioView.this.playListener.onSeekStart();
                }
            }
        });
    }

    /**
     * The button is marked as playing first, even when audioUrl or the controller is missing and
     * nothing else happens.
     */
    public final void play() {
        this.audioPlayerView.setPlaying(true);
        String str = this.audioUrl;
        if (!(str == null || this.mediaPlayControl == null)) {
            refreshPlayState();
            this.mediaPlayControl.setCallback(this.playListener);
            // The source is replaced only when the controller holds a different clip, so resuming
            // the same clip keeps its position.
            if (!this.mediaPlayControl.isCurrentSource(str)) {
                this.mediaPlayControl.setSource(str);
                // Bar progress is in milliseconds, because showCurrentTime sets it that way. A
                // positive value resumes the new source where the bar was left.
                int progress = this.audioPlayerView.getProgress();
                if (progress > 0) {
                    this.mediaPlayControl.seekTo(progress);
                }
            }
            this.mediaPlayControl.start();
        }
    }

    /**
     * Pulls in the controller's state only when it already holds this clip, so a reused view shows
     * the correct position and buffer.
     */
    public void setMediaPlayControl(MediaPlayControl mediaPlayControl) {
        this.mediaPlayControl = mediaPlayControl;
        if (mediaPlayControl != null && mediaPlayControl.isCurrentSource(this.audioUrl)) {
            refreshPlayState();
        }
    }

    /**
     * Requires a non-null controller. Touch follows preparation; an unprepared source shows only
     * an empty buffer bar.
     */
    public void refreshPlayState() {
        boolean prepared = this.mediaPlayControl.isPrepared(this.audioUrl);
        this.audioPlayerView.touchable = prepared;
        if (prepared) {
            showTotalTime(this.mediaPlayControl.getDuration());
            showCurrentTime(this.mediaPlayControl.getCurrentPosition());
            setBufferPercent(this.mediaPlayControl.getBufferPercentage());
            return;
        }
        setBufferPercent(0);
    }

    public final void setBufferPercent(int percent) {
        AudioPlayerView audioPlayerView = this.audioPlayerView;
        // Secondary progress is in the same millisecond units as the bar's max: for duration 60000
        // and 25%, it is 60000 × 25 / 100 = 15000.
        audioPlayerView.progressBar.setSecondaryProgress((this.mediaPlayControl.getDuration() * percent) / 100);
    }

    public final void showCurrentTime(int millisecond) {
        this.audioPlayerView.setProgress(millisecond, false);
        this.currentView.setText(formatTime(millisecond));
    }

    public final void showTotalTime(int millisecond) {
        // Setting max in milliseconds keeps the progress from showCurrentTime and setBufferPercent
        // on one scale.
        this.audioPlayerView.progressBar.setMax(millisecond);
        this.totalView.setText(formatTime(millisecond));
    }

    /**
     * Negative input shows as 00:00, and minutes are not capped. For example, 125999 ms gives 125
     * s, shown as "02:05", and 3600000 ms shows as "60:00".
     */
    private static String formatTime(int millisecond) {
        if (millisecond < 0) {
            millisecond = 0;
        }
        int second = millisecond / 1000;
        return String.format("%02d:%02d", new Object[]{Integer.valueOf(second / 60), Integer.valueOf(second % 60)});
    }

    @Override
    public final void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyTextColor(this.currentView, R.color.text_question_desc);
        getThemePlugin().applyTextColor(this.totalView, R.color.text_solution_audio_duration);
        // The separator between the two time labels is coloured by id, because it has no field of
        // its own.
        getThemePlugin().applyChildTextColor(this, R.id.text_sep, R.color.text_question_desc);
    }

    @Override
    public final void setTextSize(int textSize) {
        this.titleView.setTextSize(textSize);
    }
}
