/*
 * Plays one video from a fixed URL. openVideo records the path and length, keeps a single default
 * MediaMeta, loads the URL and attaches a listener that turns player events into callback calls
 * and progress updates. Starting resumes from the stored position, and stopping releases the
 * player and resets progress. Completion pins progress at the end, and errors are toasted, logged
 * and reported. setWatchedResult returns how far playback got to the launching activity.
 */
package com.vallenix.android.module.zhaojiao.video.mp4.urlplay;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.page.mp4.Mp4PlayerPresenter;
import com.vallenix.android.module.zhaojiao.video.mp4.PlayerPresenterZ;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayErrorReporter;
import unnamed.PlayLogTag;
import unnamed.PlayerListener;
import unnamed.PlayerOptions;
import unnamed.LogHolder;
import unnamed.RequestTag;
import unnamed.ThrowableUtil;

public class ZJMp4PlayerPresenter extends PlayerPresenterZ {

    public String videoUrl;

    public ZJMp4PlayerPresenter(FbActivity activity, RequestTag requestTag, Mp4PlayerPresenter.Callback callback, Mp4PlayerPresenter.Player playerListener, PlayerOptions playerOptions, Episode episode, List<MediaMeta> mediaMetaList, String videoUrl) {
        super(activity, requestTag, callback, playerListener, playerOptions, episode, mediaMetaList);
        this.videoUrl = videoUrl;
    }

    /**
     * Resets the player before setting the source and restores normal speed, so a reload starts
     * clean.
     */
    public final void loadVideo() {
        player.reset();
        player.setDataSource(videoUrl, null);
        controlBar.setSpeed(1.0F);

    }
    @Override
    public void openVideo(String videoPath, long videoLengthSeconds, int videoId) {
        this.videoPath = videoPath;
        this.videoLength = videoLengthSeconds;
        // A one-element list with a default MediaMeta, so code reading mediaMetas finds an entry.
        this.mediaMetas = new ArrayList<>();
        MediaMeta mediaMeta = new MediaMeta();
        this.mediaMetas.add(mediaMeta);

        // The source is set before the listener is attached, and each openVideo call adds a new
        // listener.
        loadVideo();
        player.addListener(new PlayerListener() {
            @Override
            public void onStart() {
                super.onStart();
                // A position kept from an earlier run is restored once playback starts; position 0
                // starts from the beginning.
                if (progressHelper.getPosition() > 0) {
                    seekTo(progressHelper.getPosition());
                }
                callback.onPlayStarted();
            }

            @Override
            public void onStop() {
                // The player is released before observers hear of the stop, and progress is reset
                // so the next start does not seek.
                player.release();
                callback.onPlayStopped();
                progressHelper.reset();
                super.onStop();
            }

            @Override
            public void onBuffering(final boolean start) {
                super.onBuffering(start);
            }

            @Override
            public void onProgress(int duration, int current) {
                // Progress goes through the presenter's own onProgress, so the control bar and
                // subclasses see it.
                ZJMp4PlayerPresenter.this.onProgress(duration, current);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // getDuration is multiplied by 1000 to match the scale update takes, putting
                // position equal to duration.
                progressHelper.update(progressHelper.getDuration() * 1000, progressHelper.getDuration() * 1000);
                // onPlayEnded is empty here, so completion ends with the pause callback.
                ZJMp4PlayerPresenter.this.onPlayEnded();
                callback.onPlayPaused();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ToastUtils.showShort("播放错误:" + throwable.getMessage());
                // The message and full stack trace are joined once and used for both the log and
                // the report keyed by episode id.
                String push = throwable.getMessage() + ThrowableUtil.getStackTrace(throwable);
                LogHolder.logger.error(PlayLogTag.TAG, push, throwable);
                PlayErrorReporter.report(episode.getId(), push);
            }
        });
    }

    @Override
    public void setWatchedResult(Activity activity) {
        // No result is set while the duration is 0, which also avoids dividing by zero.
        int duration = progressHelper.getDuration();
        int pos = progressHelper.getPosition();
        if (duration > 0) {
            Intent intent = new Intent();
            intent.putExtra("watched.seconds", pos);
            // Fraction watched: position 30 of duration 120 gives 0.25, and the result code -1 is
            // RESULT_OK.
            intent.putExtra("watched.percent", (double) (pos * 1f / duration));
            activity.setResult(-1, intent);
        }
    }

    @Override
    public void onPlayEnded() {}

}
