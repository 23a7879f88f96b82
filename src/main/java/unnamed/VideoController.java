package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The controls that a {@link com.vallenix.android.videoplayer.FbDefaultVideoView} drives: its
 * play and full screen buttons, the times and the progress, and the states it reports.
 */
public interface VideoController {

    View getPlayView();

    View getFullScreenView();

    TextView getTotalTimeView();

    TextView getCurrentTimeView();

    ProgressBar getProgressView();

    void updatePlayButton(boolean isPlaying);

    View getView();

    void onPlayStateChanged(boolean isPlaying);

    void onFullScreenChanged(boolean isFullScreen);

    void onLoadingChanged(boolean isLoading);

    /** Height the controls add below the video, in pixels. */
    int getExtraHeight();
}
