package unnamed;

import com.vallenix.android.module.video.view.AudioVolumeView;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Speaker;
import com.vallenix.android.truman.engine.BaseEngine;
import com.vallenix.android.truman.engine.LiveEngine;
import com.vallenix.android.zixi.bszx.room.AudioVolumeComponent;

/**
 * Shows the speech volume of one speaker in a volume view: it reads the engine's level of the
 * speaker's mic ten times a second while a speaker is bound.
 */
public class AudioVolumeHelper {

    public AudioVolumeView view;
    public final BaseEngine engine;
    public final AudioVolumeView.VolumeMonitor monitor;
    public Speaker speaker;

    public AudioVolumeHelper(AudioVolumeView view, BaseEngine engine) {
        this.view = view;
        this.engine = engine;
        this.monitor = new AudioVolumeView.VolumeMonitor(uid -> getLevel(), level -> {
            if (this.view != null) {
                this.view.setVolume(level);
            }
        });
    }

    /** Shows the volume in another view from now on. */
    public void setView(AudioVolumeView view) {
        this.view = view;
    }

    /** Follows this speaker's volume; null stops following. */
    public void bind(Speaker speaker) {
        this.speaker = speaker;
        if (speaker == null) {
            monitor.stop();
            if (view != null) {
                view.setVolume(0f);
            }
        } else {
            monitor.start(speaker.getId());
        }
    }

    /** The bound speaker's level, 0 to 1; a live engine also knows this user's microphone. */
    private float getLevel() {
        Speaker bound = speaker;
        if (bound == null) {
            return 0f;
        }
        if (engine instanceof LiveEngine) {
            return AudioVolumeComponent.getSpeechVolumeLevel((LiveEngine) engine, bound.getId());
        }
        RoomInfo roomInfo = engine.getRoomInfo();
        int micId = roomInfo != null && roomInfo.isTeacher(bound.getId()) ? 20 : bound.getMicId();
        return engine.getSpeechOutputLevel(micId) * 1.0f / BaseEngine.SPEECH_LEVEL_MAX;
    }
}
