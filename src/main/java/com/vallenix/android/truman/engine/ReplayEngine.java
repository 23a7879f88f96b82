package com.vallenix.android.truman.engine;

import android.os.Message;

import com.vallenix.android.module.video.engine.IPlayerEngine;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.truman.engine.Callback;
import com.vallenix.truman.engine.CoreDispatcher;
import com.vallenix.truman.engine.OfflinePlay;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.OfflineEpisodeMeta;

/**
 * The replay engine of a recorded episode: plays the episode's media through the native
 * {@link OfflinePlay} and tells its listeners, on the main thread, when the media is connected,
 * the class ends or an error comes. Positions are in seconds, as the engine counts them.
 */
public class ReplayEngine extends BaseEngine implements IPlayerEngine {

    public final OfflineEpisodeMeta episodeMeta;
    public final List<Runnable> endListeners = new CopyOnWriteArrayList<>();
    public final OfflinePlay offlinePlay;
    public boolean videoTrafficSaving;
    /** Whether the video of the room's large window is played. */
    public boolean largeVideoEnabled = true;

    public ReplayEngine(OfflineEpisodeMeta episodeMeta) {
        this.episodeMeta = episodeMeta;
        Callback callback = mainThreadCallback();
        offlinePlay = new OfflinePlay();
        offlinePlay.init(new CoreDispatcher(callback));
        offlinePlay.registerCallback(callback);
    }

    @Override
    protected void dispatch(Message msg) {
        switch (msg.what) {
            case Callback.CALLBACK_ON_END_CLASS:
                for (Runnable listener : endListeners) {
                    listener.run();
                }
                break;
            default:
                super.dispatch(msg);
                break;
        }
    }

    /** Runs when the replay reaches the end of the class. */
    public void addEndListener(Runnable listener) {
        endListeners.add(listener);
    }

    /** Opens the episode's media with the room's ticket; 0 on success. */
    public int openMedia(Ticket ticket) {
        return release ? -1 : offlinePlay.openMedia(ticket);
    }

    public void play() {
        if (!release) {
            offlinePlay.play();
        }
    }

    public void pause() {
        if (!release) {
            offlinePlay.pause();
        }
    }

    public void seek(int seconds) {
        if (!release) {
            offlinePlay.seek(seconds);
        }
    }

    public void setSpeed(float speed) {
        if (!release) {
            offlinePlay.setSpeed(speed);
        }
    }

    /** The play position in seconds, 0 once released. */
    public int getPlayProgress() {
        return release ? 0 : Math.max(0, offlinePlay.getPlayProgress());
    }

    /** The episode's length in milliseconds, from its meta; 0 when unknown. */
    public long getDurationMs() {
        return episodeMeta != null && episodeMeta.episodeMeta != null ? episodeMeta.episodeMeta.getDurationMs() : 0;
    }

    /** In traffic saving mode only the audio of the replay is wanted. */
    public void enterVideoTrafficSavingMode(boolean saving) {
        videoTrafficSaving = saving;
    }

    public boolean isRelease() {
        return release;
    }

    @Override
    public void dispose() {
        if (release) {
            return;
        }
        release = true;
        offlinePlay.closeMedia();
        offlinePlay.dispose();
        callbackListeners.clear();
        endListeners.clear();
    }
}
