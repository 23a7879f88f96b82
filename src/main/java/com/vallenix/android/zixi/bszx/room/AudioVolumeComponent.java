/*
 * Drives an AudioVolumeView from a live engine's speech levels for one user and stops polling when
 * the owning lifecycle is destroyed. The constructor wires a VolumeMonitor whose first callback
 * reads a level through getSpeechVolumeLevel and whose second pushes the value into the view. It
 * also registers the component as a lifecycle observer. refreshVolume starts the monitor for the
 * stored uid, release stops it, and ON_DESTROY calls release.
 */
package com.vallenix.android.zixi.bszx.room;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.module.video.view.AudioVolumeView;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;

import unnamed.LifecycleObserver;
import unnamed.OnLifecycleEvent;
import unnamed.UserManager;

public class AudioVolumeComponent implements LifecycleObserver {

    public AudioVolumeView volumeView;
    public AudioVolumeView.VolumeMonitor volumeCallback;
    public long uid;

    public AudioVolumeComponent(LifecycleOwner owner, AudioVolumeView volumeView,
                                LiveEngine engine, long uid) {
        this.volumeView = volumeView;
        this.uid = uid;
        // The lambda captures the engine and reads the id the monitor passes in, not this.uid.
        this.volumeCallback = new AudioVolumeView.VolumeMonitor(id -> {
            return getSpeechVolumeLevel(engine, id);
        }, v -> volumeView.setVolume(v));

        owner.getLifecycle().addObserver(this);
    }

    /**
     * The level source depends on the uid: the current user gets the input level, the teacher gets
     * output channel 20, and any other uid gets its speaker's mic. A uid that matches none of
     * these leaves the level at 0. The uid is cast to int, so values beyond int range wrap.
     */
    public static float getSpeechVolumeLevel(LiveEngine engine, long uid) {
        int level = 0;
        UserManager.getInstance();
        if (UserManager.isCurrentUser(uid)) {
            level = engine.getSpeechInputLevel();
        } else {
            RoomInfo roomInfo = engine.getRoomInfo();
            if (roomInfo.isTeacher((int) uid)) {
                level = engine.getSpeechOutputLevel(20);
            } else {
                Speaker speaker = roomInfo.getSpeakerByUid((int) uid);
                if (speaker != null) {
                    level = engine.getSpeechOutputLevel(speaker.getMicId());
                }
            }
        }
        // Multiplying by 1.0f forces float division; for example, a level of half SPEECH_LEVEL_MAX
        // returns 0.5.
        return level * 1.0f / BaseEngine.SPEECH_LEVEL_MAX ;
    }

    public void refreshVolume() {
        volumeCallback.start(uid);
    }

    public void release() {
        if (volumeCallback != null) {
            volumeCallback.stop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        release();
    }
}
