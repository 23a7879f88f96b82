package unnamed;

import com.vallenix.android.business.moment.bean.Audio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one article-audio player as the pages see it: the audio it holds now (null when
 * none) and the listeners told when audio starts, changes, progresses or stops.
 */
public final class AudioPlayer {

    /** Told about the player's audio; calls may come from the player's thread. */
    public interface Listener {
        void onAudioStart(AudioData audio);

        void onAudioUpdate(Audio audio);

        void onAudioStop(Audio audio);

        default void onProgress(int state, int currentPosition) {
        }
    }

    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private AudioData currentAudio;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The audio the player holds now, or null. */
    public AudioData getCurrentAudio() {
        return currentAudio;
    }

    /** Takes this audio as the current one and tells the listeners it started. */
    public void start(AudioData audio) {
        currentAudio = audio;
        for (Listener listener : listeners) {
            listener.onAudioStart(audio);
        }
    }

    /** Drops the current audio and tells the listeners it stopped. */
    public void stop() {
        AudioData stopped = currentAudio;
        currentAudio = null;
        for (Listener listener : listeners) {
            listener.onAudioStop(stopped == null ? null : stopped.audio);
        }
    }
}
