/*
 * Shows a cover image over a VideoView that uses the platform MediaController. Tapping the cover
 * calls start, which hides it, plays the video and tells the listener. When playback ends, the
 * cover returns and the listener hears onComplete. pause reaches the listener only when the video
 * was playing. The listener passed to setVideo is the one told of start, pause and completion.
 */
package com.vallenix.android.videoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import unnamed.VideoPlayerListener;

/**
 * A video with a cover image: the cover shows until the user taps it, then the video plays with
 * the system media controls. PLAYBACK_SPEEDS lists the speeds the players offer, in order.
 */
public class FbVideoPlayerView extends FrameLayout {
    /**
     * The order of the offered speeds: normal first and the slower 0.75 last.
     */
    public static final float[] PLAYBACK_SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.75f};

    private final VideoView videoView;
    private final ImageView coverView;
    private VideoPlayerListener listener;

    public FbVideoPlayerView(Context context) {
        this(context, null);
    }

    public FbVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FbVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(context));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video, so it is drawn on top and takes the taps until start hides it.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With the cover visible again, the next tap on it calls start once more.
                coverView.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
    }

    /** The cover image shown before playing. */
    public ImageView getCoverView() {
        return coverView;
    }

    /** Sets the video (title and url) and who is told about its playback. */
    public void setVideo(String title, String url, VideoPlayerListener listener) {
        videoView.setContentDescription(title);
        this.listener = listener;
        // A null url is passed on as a null URI rather than parsed.
        videoView.setVideoURI(url == null ? null : Uri.parse(url));
    }

    public void start() {
        coverView.setVisibility(GONE);
        videoView.start();
        // The listener is told as soon as start is called on the VideoView.
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        // Checked first so the listener hears of a pause only when one actually happened.
        if (videoView.isPlaying()) {
            videoView.pause();
            if (listener != null) {
                listener.onPause();
            }
        }
    }
}
